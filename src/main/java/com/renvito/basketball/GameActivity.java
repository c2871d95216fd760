/*
 * Full-screen activity for a basketball game that reads the display size into shared GameSettings,
 * loads textures and sound, and then drives a SurfaceView through whichever IGameAdapter is
 * current (cover, game, pause, level-up or game-over). Each frame the activity delegates drawing
 * and model updates to that adapter, and it converts touches to logical coordinates before passing
 * them on. Adapters report clicks and events back through onEvent or through handler messages.
 * handleMessage then switches the current adapter, toggles the ad area and the username field, and
 * starts sharing, score submission or other screens. A replay is loaded from a serialized file at
 * startup.
 */
package com.renvito.basketball;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.renvito.api.promptclient.more.MoreHelper;
import com.renvito.api.promptclient.prompt.PromptUtil;
import com.renvito.api.promptclient.util.ShareUtil;
import com.renvito.api.scoreclient.ui.HighScoresHelper;
import com.renvito.api.scoreclient.ui.ScoreClientManagerSingleton;
import com.renvito.api.scoreclient.widget.UsernameEdit;
import com.renvito.basketball.adapters.CoverAdapter;
import com.renvito.basketball.adapters.Game;
import com.renvito.basketball.adapters.GameLevelUp;
import com.renvito.basketball.adapters.GameoverAdapter;
import com.renvito.basketball.adapters.LoadingGame;
import com.renvito.basketball.adapters.PauseGame;
import com.renvito.basketball.level.LevelManager;
import com.renvito.basketball.pay.paypal.AdFree;
import com.renvito.basketball.replay.GameReplay;
import com.renvito.game.AbstractGameActivity;
import com.renvito.game.CustomizeFontMgr;
import com.renvito.game.GameSettings;
import com.renvito.game.IGameAdapter;
import com.renvito.game.SoundAdapterFactory;
import com.renvito.game.SoundManager;
import com.renvito.game.ViewHandler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Serves as the render callback, the touch listener and the adapter callback. _currentAdapter
 * decides what the screen shows and what receives touches and the back key.
 */
public class GameActivity extends AbstractGameActivity implements ViewHandler.Render, View.OnTouchListener,IGameAdapter.AdapterCallBack {
	public static final String SHARE_PICTURE="share.jpg";
	public static final String SHARE_PICTURE_SDCARD="com.renvito.basketball/share.jpg";
	/**
	 * Fixed path used by both save and load, so the replay written by save is the one that
	 * loadReplay reads on the next onCreate.
	 */
	public static final String REPLAY_PATH="/data/data/com.renvito.basketball/replay.data";
	/**
	 * Message codes in the switch in handleMessage; GAME_CHANGEVIEW, SHOW_USERNAME, HIDE_USERNAME
	 * and REALINE_USERNAME below use the same switch, so every code must stay distinct.
	 */
	public static final int GAME_OVER=0;
	public static final int GAME_NEXTLEVEL=1;
	public static final int COVER_BUTTON_CLICK=3;
	public static final int PREPARE_GAMEOVER=4;
	public static final int PREPARE_LEVELUP=5;
	public static final int GAME_RESUME_CLICK=2;
	private static final String MYYEARBOOK_URL="market://details?id=com.myyearbook.m&referrer=utm_source%3DBballShot%26utm_medium%3Dapp%26utm_content%3DAd 1%26utm_campaign%3DExampleStudio";
	/**
	 * Index passed to LevelManager.gotoLevel; restartGame sets it to 0 and showNextLevel raises it
	 * by one.
	 */
	private volatile int _currentLevel=0;
	protected SurfaceView gameView;
	protected Game _gameImpl;
	protected CoverAdapter _coverImpl;
	protected PauseGame _pauseImpl;
	protected GameoverAdapter _gameoverImpl;
	protected GameLevelUp _levelupImpl;
	protected IGameAdapter _currentAdapter;
	private GameContext _context;
	protected LoadingGame _loadingImpl;
	/**
	 * Time of the last back press that entered or stayed on the pause screen, compared against the
	 * 1500 ms window in backButtonPressed.
	 */
	protected long _lastBackDown;
	private ViewHandler _viewhandler;
	private LevelManager _levelMgr;
	private UsernameEdit userNameText;
	private static final int DIALOG_CONFIRM_NAME = 2;
	private View _adsWrapper;
	private static final int GAME_CHANGEVIEW=6;
	private static final int SHOW_USERNAME=7;
	private static final int HIDE_USERNAME=8;
	private static final int REALINE_USERNAME=9;
	/**
	 * Set to the time in showGameOver; saveNewScore copies it into lastRecord, so one game-over
	 * saves its score once even if SHOW_USERNAME arrives several times.
	 */
	private volatile long currentRecord;//for name edit
	private volatile long lastRecord;
	private GameReplay gameReplay=null;
	/**
	 * The order matters: initScreenSizePortrait must fill GameSettings before textures are chosen,
	 * and createAdapters must come before layoutUserName because the layout reads sizes from
	 * _gameoverImpl.
	 */
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		initScreenSizePortrait();
		initFont();
		loadReplay();
		
		initViewRef();
		GLTextures800 textureMgr;
		// Displays narrower than 384 px get the 480x320 image set; all others get the 800x480 set.
		if (GameSettings.smallScreen) {
			textureMgr = new GLTextures480(getResources(), "imgs_480_320/", 85);
		} else {
			textureMgr = new GLTextures800(getResources(), "imgs_800_480/", 85);
		}

		// A failed texture load is only printed, so startup carries on with whatever textures were
		// loaded.
		textureMgr.prepareLoading();
		try {
			textureMgr.loadTextures();
		} catch (IOException e) {
			e.printStackTrace();
		}
		SoundManager soundmgr = SoundAdapterFactory.refleshSound(this);

		// The context bundles the activity, its handler, sound and textures; adapters use it to
		// send messages back to handleMessage.
		_context = new GameContext(this, this.handler, soundmgr, textureMgr);
		_viewhandler = new ViewHandler(this);
		gameView = new SurfaceView(this);
		gameView.getHolder().addCallback(_viewhandler);
		gameView.setOnTouchListener(this);
		LinearLayout glwrap = (LinearLayout) findViewById(R.id.game_view_wrap);
		glwrap.addView(gameView);

		_levelMgr = new LevelManager();
		createAdapters();
		layoutUserName(GameSettings.realHeight);
		showCover();
		if(!AdFree.isAdFree(this)){
			AdController.loadAd(this);
		}
		hideUserName();
		showAds(true);
		PromptUtil.fetch(this);
	}
	/**
	 * Splits the vertical space around the username field into two weighted spacers whose weights
	 * add up to height minus the text size. With a scaled top of 300, a scaled field height of 100
	 * and a text size of 30, the top weight is 300 + 60 - 15 = 345, and for height 800 the bottom
	 * weight is 800 - 345 - 30 = 425.
	 */
	private void layoutUserName(float height){
		float usermargintop=_gameoverImpl.getUserNameTop()*GameSettings.scale;
		float usermarginbottom=_gameoverImpl.getUserNameHeight()*GameSettings.scale;
		float nameheight=usermargintop+usermarginbottom*0.6f;//0.5~0.7
		float textsize=GameSettings.USER_NAME_SIZE*GameSettings.scale;
		nameheight-=textsize*0.5f;
		// Because the weights are in pixels and sum with the text size to height, the field sits
		// at the same pixel offset whatever the parent's actual size.
		float bottomheight=height-nameheight-textsize;
		userNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
		ScrollView scroll=(ScrollView) findViewById(R.id.scroll_wrapper);
		LinearLayout.LayoutParams mparams=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mparams.setMargins(Math.round(GameSettings.USER_NAME_MARGINLEFT*GameSettings.scale),
				0, 
				0, 
				0);
		scroll.setLayoutParams(mparams);
		
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0);
		params.weight=nameheight;
		findViewById(R.id.text_margintop).setLayoutParams(params);
		
		LinearLayout.LayoutParams bottomParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0);
		bottomParams.weight=bottomheight;
		findViewById(R.id.text_marginbottom).setLayoutParams(bottomParams);
	}
	/**
	 * restartGame runs here, before the pause, game-over and level-up adapters are built, so
	 * _gameImpl already holds level 0 when they receive it.
	 */
	private void createAdapters() {
		_coverImpl = new CoverAdapter(_context, GameSettings.screenWidth, GameSettings.screenHeight);
		_coverImpl.onChange(GameSettings.adsMobHeight,0f);
		_gameImpl = new Game(_context);
		this.restartGame();
		_pauseImpl = new PauseGame(_context, _gameImpl,this);

		_gameoverImpl = new GameoverAdapter(_context,this, _gameImpl, GameSettings.screenWidth, GameSettings.screenHeight);
		_gameoverImpl.onChange(GameSettings.adsMobHeight);
		_levelupImpl = new GameLevelUp(_context,this, _gameImpl, GameSettings.screenWidth, GameSettings.screenHeight);
		_levelupImpl.onChange(GameSettings.adsMobHeight);
	}
	/**
	 * The render loop stops first; preparePause then turns a running game into the pause screen,
	 * so the game does not advance while the activity is in the background.
	 */
	protected void onPause() {
		super.onPause();
		_viewhandler.stop();
		preparePause();
		_context.pause();
		userNameText.clearFocus();
		_context.stopGameOver();
	}

	/**
	 * Sound is fetched again on each resume and handed to the context, replacing the instance set
	 * in onCreate.
	 */
	protected void onResume() {
		super.onResume();
		prepareResume();
		_viewhandler.start();
		_context.setSound(SoundAdapterFactory.refleshSound(this));
	}


	protected void onDestroy() {
		super.onDestroy();
		_viewhandler.stop();
		_context.release();
		SoundAdapterFactory.releaseSound();
	}

	/**
	 * Serializes the replay with Java object streams, creating the parent directory and the file
	 * if they are missing. An IOException is only printed.
	 */
	public static void save(GameReplay replay) {
		try {
			File file=new File(REPLAY_PATH);
			if(!file.exists()){
				File pf=file.getParentFile();
				if(pf!=null)
					pf.mkdirs();
				file.createNewFile();
			}
			FileOutputStream fout = new FileOutputStream(file);
			ObjectOutputStream oout = new ObjectOutputStream(fout);
			oout.writeObject(replay);
			oout.flush();
			oout.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the file does not exist. The input stream is closed in finally, and a bad
	 * or incompatible file surfaces as IOException or ClassNotFoundException.
	 */
	public static GameReplay load() throws IOException, ClassNotFoundException {
		GameReplay replay=null;
		File file=new File(REPLAY_PATH);
		if(!file.exists())
			return null;
		
		FileInputStream fin = new FileInputStream(file);
		try {
			ObjectInputStream oin = new ObjectInputStream(fin);
			replay = (GameReplay) oin.readObject();
		} finally {
			fin.close();
		}
		return replay;
	}
	/**
	 * init game layout view's reference
	 * **/
	protected void initViewRef(){
		userNameText = (UsernameEdit) findViewById(R.id.username_edit);
		userNameText.showHint(true);
		_adsWrapper=findViewById(R.id.ads_view_wrap);
	}
	private void loadReplay(){
		try {
			gameReplay=load();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// When loading fails or no file exists, an empty replay marked unavailable is used, so
		// gameReplay is never null after onCreate.
		if(gameReplay==null){
			gameReplay=new GameReplay();
			gameReplay.avaiable=false;
		}
	}


	/**
	 * Moves to the level-up screen only while LevelManager has another level; otherwise the run
	 * ends at the game-over screen. The game stays set as the under adapter behind the overlay.
	 */
	protected void showNextLevel() {
		if (_levelMgr.hasNext()) {
			_context.playGameOver();
			_currentLevel++;
			_gameImpl.onPause();
			_levelupImpl.onStart();
			_levelupImpl.onResume();
			_levelupImpl.setNumbers(_currentLevel, _gameImpl.getScore());
			_levelupImpl.setUnderAdapter(_gameImpl);
			_currentAdapter = _levelupImpl;
			System.gc();//trigger gc
		} else {
			this.showGameOver();
		}
	}

	protected void showGameOver() {
		_context.playGameOver();
		_gameImpl.onPause();
		_gameoverImpl.enableSubmit(GameSettings.adsMobHeight);
		
		_gameoverImpl.onStart();
		_gameoverImpl.onResume();
		_gameoverImpl.setFinalScore(_gameImpl.getScore());
		_gameoverImpl.setUnderAdapter(_gameImpl);
		_currentAdapter = _gameoverImpl;
		
		// Marks a new game-over for saveNewScore.
		currentRecord=System.currentTimeMillis();
		System.gc();//trigger gc
	}
	/**
	 * Runs on the activity handler, so adapters on other threads reach view and adapter changes
	 * through these messages. It returns true for every code, known or not.
	 */
	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
		case GAME_OVER:
			showAds(false);
			showGameOver();
			break;
		case GAME_NEXTLEVEL:
			showAds(false);
			showNextLevel();
			break;
		case GAME_RESUME_CLICK:
			this.resumeGame();
			break;
		case COVER_BUTTON_CLICK:
			this.coverClick(message.arg1);
			break;
		case PREPARE_GAMEOVER:
			this.gameoverClick(message.arg1);
			break;
		case PREPARE_LEVELUP:
			prepareLevelup(message.arg1);
			break;
		case GAME_CHANGEVIEW:
			synViewVisiablity(message.arg1);
			break;
		case SHOW_USERNAME:
			showUserName();
			break;
		case HIDE_USERNAME:
			this.hideUserName();
			break;
		case REALINE_USERNAME:
			layoutUserName(message.arg1);
			break;
		default:
			break;
		}
		return true;
	}
	/**
	 * Shows the name field, saves the score once, and opens the prompt with a share text. The text
	 * includes the score only when it is zero or more, and the image path is passed only if the
	 * temp picture could be created.
	 */
	private void showUserName(){
			userNameText.setVisibility(View.VISIBLE);
			saveNewScore();
			
			int score=_gameImpl.getScore();
			String sharestr;
			if(score>=0){
				sharestr=getString(R.string.recommend_content_2, score,getString(R.string.app_name),Build.MODEL,this.getPackageName());
			}else{
				sharestr=getString(R.string.recommend_content,getString(R.string.app_name),Build.MODEL,this.getPackageName());
			}
			String path=createTempShareFile();
			if(path!=null){
				PromptUtil.shows(this,true,sharestr,path);
			}else{
				PromptUtil.shows(this,true,sharestr);
			}
	}
	private void hideUserName(){
		userNameText.setVisibility(View.INVISIBLE);
		userNameText.clearFocus();
		userNameText.setVisibility(View.GONE);
	}
	private void saveNewScore(){
		// Skips the save when no game-over has been recorded yet (0) or when this game-over was
		// already saved.
		if(currentRecord!=0&&currentRecord!=lastRecord){
			lastRecord=currentRecord;
			userNameText.saveScore(_gameImpl.getScore(), 0);
		}
	}
	/**
	 * Mode 0 hides the ads, mode 1 places them at the top, and modes 2 to 5 place them at the
	 * bottom. Every mode except 5 also hides the username field.
	 */
	private void synViewVisiablity(int model){
		switch(model){
			case 0://startnew
				hideAds();
				hideUserName();
				break;
			case 1:
				showAds(true);
				hideUserName();
				break;
			case 2:
				showAds(false);
				hideUserName();
				break;
			
			case 3:
				showAds(false);
				hideUserName();
				break;
			case 4:
				showAds(false);
				hideUserName();
				break;
			case 5:
				showAds(false);
				break;
		}
	}
	/**
	 * Resets the game to the current level without returning to level 0, as used for the next
	 * level after a level-up.
	 */
	private void startGame(){
		_context.stopGameOver();
		_gameImpl.reset(_levelMgr.gotoLevel(_currentLevel));
		_gameImpl.onStart();
		_gameImpl.onResume();
	}
	/**
	 * Starts again from level 0 through restart rather than reset.
	 */
	private void restartGame(){
		_currentLevel=0;
		_context.stopGameOver();
		_gameImpl.restart(_levelMgr.gotoLevel(0));
		_gameImpl.onStart();
		_gameImpl.onResume();
	}
	/**
	 * While the local username is still the default, the name dialog asks for one first; otherwise
	 * the high score list opens at once.
	 */
	private void submitScore() {
		if(ScoreClientManagerSingleton.get().isLocalUserNameDefault()){
			//use dialog
			showDialog(DIALOG_CONFIRM_NAME);
		}else{
			submitDirectly();
		}
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		switch(id) 
		{
		case DIALOG_CONFIRM_NAME:
			SubmitDialog sdialog=new SubmitDialog(this);
			CustomizeFontMgr.setFont(sdialog);
			final EditText usernameEdit=(EditText) sdialog.findViewById(R.id.username_edit);
			sdialog.setOnSubmitBtnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String username = usernameEdit.getText().toString();
					// The score is submitted only if the name change succeeds; the dialog closes
					// either way, and a failure on dismiss is only printed.
					if(userNameText.changeUserName(username)){
						submitDirectly();
					}
					try{
						GameActivity.this.dismissDialog(DIALOG_CONFIRM_NAME);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
			dialog=sdialog;
			break;
		default:
			dialog=super.onCreateDialog(id);
		}
		return dialog;
		
	}
	
	private void submitDirectly(){
		int score=_gameImpl.getScore();
		HighScoresHelper.showHighScores(GameActivity.this,AdController.INSTANCE,0,score);
		// Turns off the submit button so the same game-over is not submitted twice.
		_gameoverImpl.disableSubmit();
		
	}
	/**
	 * Leaves the cover for a fresh game at level 0 and makes the game the current adapter.
	 */
	private void startNewGame(){
		this.restartGame();
		_gameImpl.testShooting();
		_currentAdapter=_gameImpl;
		_coverImpl.onPause();
		_coverImpl.onStop();
	}
	private void showCoverHighScore(){
		HighScoresHelper.showHighScores(this,AdController.INSTANCE,0,true);
	}
	private void showShareFromCover(){
		String sharestr=getString(R.string.recommend_content,getString(R.string.app_name),Build.MODEL,this.getPackageName());
		String path=createTempShareFile();
		if(path!=null){
			ShareUtil.shareImage(this, sharestr, path);
		}else{
			ShareUtil.shares(this, sharestr);
		}
	}
	private void showShareFromGameover(){
		int score=_gameImpl.getScore();
		// A negative score falls back to the cover's share text without a score.
		if(score>=0){
			String sharestr=getString(R.string.recommend_content_2, score,getString(R.string.app_name),Build.MODEL,this.getPackageName());
			String path=createTempShareFile();
			if(path!=null){
				ShareUtil.shareImage(this, sharestr, path);
			}else{
				ShareUtil.shares(this, sharestr);
			}
		}else{
			showShareFromCover();
		}
		
	}
	
	/**
	 * Copies the asset to external storage only when the file is missing; an existing file is
	 * reused as it is. Any exception deletes the unfinished copy and returns null, and callers then
	 * share text only.
	 */
	private String createTempShareFile(){
		String path=null;
		File tempf=new File(Environment.getExternalStorageDirectory(),SHARE_PICTURE_SDCARD);
		InputStream is=null;
		BufferedOutputStream bout=null;
		try{
			// The copy runs only while the file is missing, so a file that already exists is never
			// rewritten from the asset.
			if(!tempf.exists()){
				File pf=tempf.getParentFile();
				if(pf!=null)
					pf.mkdirs();
				tempf.createNewFile();
				is = getResources().getAssets().open(SHARE_PICTURE);
				byte[] buffer = new byte[4096];
		        int readed = 0;
		        BufferedInputStream bin=new BufferedInputStream(is,8192);
		        bout=new BufferedOutputStream(new FileOutputStream(tempf),8192);
		        while((readed=bin.read(buffer))!=-1){
		        	bout.write(buffer, 0, readed);
		        }
		        bout.flush();
		        bout.close();
			}
			path=tempf.getAbsolutePath();
		}catch (Exception e) {
			tempf.delete();
		}finally{
			PromptUtil.closeQuiet(is);
			PromptUtil.closeQuiet(bout);
		}
		return path;
	}
	private void hideAds(){
		if(!AdFree.isAdFree(this)){
			findViewById(R.id.ad_area).setVisibility(View.INVISIBLE);
		}else{
			findViewById(R.id.ad_area).setVisibility(View.GONE);
		}
	}
	/**
	 * With top true the ad wrapper is pinned to the top of its RelativeLayout, otherwise to the
	 * bottom. In ad-free mode the area is removed from the layout instead.
	 */
	private void showAds(boolean top){
		if(!AdFree.isAdFree(this)){
			RelativeLayout.LayoutParams rparams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			if(top){
				rparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			}else{
				rparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
			_adsWrapper.setLayoutParams(rparams);
			findViewById(R.id.ad_area).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.ad_area).setVisibility(View.GONE);
		}
	}
	
	public void moreGames() {
		MoreHelper.showMoreGames(this,AdController.INSTANCE);
	}
	/**
	 * Opens a market link; when no activity can handle it, the error is only printed.
	 */
	private void gotoMyYearbook(){
		Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(MYYEARBOOK_URL));
		try {
			this.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
	/**
	 * These synchronized methods lock the activity while they read or swap _currentAdapter. Here
	 * only the pause adapter (id 2) is reset when the app comes back.
	 */
	private synchronized void prepareResume(){
		if(_currentAdapter!=null){
			switch(_currentAdapter._id){
				case 2:// pause
					_pauseImpl.reset();
					break;
			}
		}
	}
	/**
	 * Only a running game (id 0) turns into the pause screen; other adapters stay as they are.
	 */
	private synchronized void preparePause(){
		if(_currentAdapter!=null){
			switch(_currentAdapter._id){
				case 0:// game
					_gameImpl.onPause();
					_pauseImpl.reset();
					_currentAdapter=_pauseImpl;
					break;
			}
		}
	}
	
	private void showQuitTosat() {
		Toast toast = Toast.makeText(this, "Press Back once more to quit",
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 0,
				Math.round(GameSettings.screenHeight * GameSettings.scale * 0.25f));
		toast.show();
	}

	/**
	 * Back is consumed unless backButtonPressed returns false, and only then does the system
	 * handle it. Search and menu are swallowed and return true.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			boolean keepshowing=backButtonPressed();
			if(!keepshowing){
				result= super.onKeyDown(keyCode, event);
			}
			break;
		case KeyEvent.KEYCODE_SEARCH:
		case KeyEvent.KEYCODE_MENU:
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Sets a logical width of 480 units. For a 720x1280 display, scale is 1.5, screenHeight is
	 * 1280 / 1.5 = 853, and for density 2 adsMobHeight is 50 * 2 / 1.5 ≈ 66.7 logical units.
	 */
	protected void initScreenSizePortrait() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		float density = displaymetrics.density;
		if (density == 0) {
			density = 1f;
		}
		GameSettings.scale = displaymetrics.widthPixels / 480f;
		GameSettings.scaleReciprocal = 1 / GameSettings.scale;
		
		GameSettings.screenWidth = 480;
		GameSettings.screenHeight = (int) (displaymetrics.heightPixels
				* GameSettings.scaleReciprocal);
		GameSettings.realWidth = displaymetrics.widthPixels;
		GameSettings.realHeight = displaymetrics.heightPixels;
		// smallScreen is only ever set to true here, never reset. For a 320 px wide display,
		// smallScale is 320 / 320 = 1.0.
		if (displaymetrics.widthPixels < 384) {
			GameSettings.smallScreen = true;
			GameSettings.smallScale = (displaymetrics.widthPixels / 320f);
		} 

		GameSettings.densityParam = (1f / density) * GameSettings.scale;
		GameSettings.adsScale = (GameSettings.ADS_WIDTH * density)
				/ GameSettings.realWidth;
		// adsScale is capped at 1 so the ad never scales up past its width.
		if (GameSettings.adsScale > 1f) {
			GameSettings.adsScale = 1f;
		}
		GameSettings.adsMobHeight=50f*density*GameSettings.scaleReciprocal;
	} 

	/**
	 * A paused adapter is still drawn but its model and the context frame are not advanced, so the
	 * picture freezes.
	 */
	@Override
	public void onDrawFrame(Canvas canvas) {
		if(_currentAdapter!=null){
			if(_currentAdapter.isPaused()){
				_currentAdapter.onDrawFrame(canvas,_context);
			}else{
				_context.updateFrame();
				_currentAdapter.updateModel(_context);
				_currentAdapter.onDrawFrame(canvas,_context);
			}
		}
	}

	/**
	 * When the surface is shorter than the display, the difference is passed to the cover in
	 * logical units. For example, realHeight 1280, height 1180 and scale 1.5 give 100 / 1.5 ≈
	 * 66.7.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		int hOverride= GameSettings.realHeight - height;
		if(hOverride<=0){
			_coverImpl.onChange(GameSettings.adsMobHeight, 0f);
		}else{
			_coverImpl.onChange(GameSettings.adsMobHeight, hOverride/ GameSettings.scale);
		}
		// Relayout of the username field goes through the handler with the new surface height as
		// arg1.
		this.sendMessage(REALINE_USERNAME,height, 0);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * Touches are divided by the scale into the 480-wide logical space; at scale 1.5, x = 720
	 * becomes 480. With no adapter the event is reported as handled.
	 */
	@Override
	public boolean onTouch(View arg0, MotionEvent motionevent) {
		boolean dres=true;
		IGameAdapter adapter = _currentAdapter;
		if (adapter != null) {
			float logicalx=motionevent.getX() * GameSettings.scaleReciprocal;
			float logicaly=motionevent.getY()* GameSettings.scaleReciprocal;
			dres = adapter.onTouch(logicalx, logicaly, motionevent);
		}
		
		return dres;
	}

	/**
	 * Adapter id 4 sends level-up events and id 5 sends game-over events. Event 0 means the
	 * overlay's under adapter has finished.
	 */
	@Override
	public void onEvent(int id, int event) {
		switch(id){
			case 4:// level up
				levelupEvents(event);
				break;
			case 5:// game over
				gameoverEvents(event);
				break;
		}
	}
	private void levelupEvents(int event){
		switch(event){
			case 0:// under adapter finished
				int lastbutton=_levelupImpl.getLastClick();
				this.levelupFinishClick(lastbutton);
				break;
		}
	}

	/**
	 * Events 1 and 2 post SHOW_USERNAME and HIDE_USERNAME instead of touching the view directly,
	 * so the view change happens on the handler.
	 */
	private void gameoverEvents(int event){
		switch(event){
		case 1:
			_context.sendMessage(SHOW_USERNAME);
			break;
		case 2:
			_context.sendMessage(HIDE_USERNAME);
			break;
		case 0:// under adapter finished
			int lastbutton=_gameoverImpl.getLastClick();
			this.gameoverFinishClick(lastbutton);
			break;
		}
	}
	/**
	 * When adapter 2 first shows, rendering stops and the ads move to the bottom. resumeGame or a
	 * double back press starts rendering again.
	 */
	@Override
	public void onFirstShow(int id) {
		switch(id){
		case 2:
			_viewhandler.stop();
			_context.sendMessage(GAME_CHANGEVIEW, 2);
			break;
		
		}
	}
	
	private void showGame() {
		this.showCover();
	}

	private void showCover() {
		_context.sendMessage(GAME_CHANGEVIEW, 1);
		_coverImpl.onStart();
		_coverImpl.onResume();
		_currentAdapter = _coverImpl;
	}

	private void startOptionMenu() {

		Intent intent = new Intent(this, OptionActivity.class);
		startActivity(intent);

	}
	/**
	 * Switches back to the game and restarts rendering only if something else is current. The ads
	 * and the name field are hidden in every case.
	 */
	private synchronized void resumeGame(){
		IGameAdapter adapter = _currentAdapter;
		if (adapter != null && adapter!=_gameImpl) {
			_gameImpl.onResume();
			_currentAdapter = _gameImpl;
			_viewhandler.start();
		}
		synViewVisiablity(0);
	}

	/**
	 * Maps the cover button index in arg1 to its action; index 0 hides the ads before a new game
	 * starts.
	 */
	private void coverClick(int buttonState) {
		switch (buttonState) {
		case 0:
			_context.sendMessage(GAME_CHANGEVIEW, 0);
			startNewGame();
			break;
		case 1:
			startOptionMenu();
			break;
		case 2:
			moreGames();
			break;
		case 3:
			showShareFromCover();
			break;
		case 4:
			showCoverHighScore();
			break;
			
		case 5:
			gotoMyYearbook();
			break;
		}

	}
	/**
	 * Button 6 here restarts at level 0 without switching the adapter. The switch to the game
	 * happens later in gameoverFinishClick when the overlay finishes.
	 */
	private void gameoverClick(int buttonState){
		switch (buttonState) {
		case 2:
			moreGames();
			break;
		case 7:
			submitScore();
			break;
		case 6:
			_context.sendMessage(GAME_CHANGEVIEW, 0);
			restartGame();
			break;
		case 3:
			this.showShareFromGameover();
			break;
		}
	}
	
	/**
	 * Button 9 puts the cover under the level-up overlay; levelupFinishClick makes the cover
	 * current once the overlay finishes.
	 */
	private void prepareLevelup(int buttonState){
		switch(buttonState){
			case 2:
				moreGames();
				break;
			case 8:
				_context.sendMessage(GAME_CHANGEVIEW, 0);
				startGame();
				break;
			case 9:
				_context.sendMessage(GAME_CHANGEVIEW, 1);
				_coverImpl.onStart();
				_levelupImpl.setUnderAdapter(_coverImpl);
				break;
		}
	}
	private void gameoverFinishClick(int buttonState){
		switch(buttonState){
			case 6:
				_context.sendMessage(GAME_CHANGEVIEW, 0);
				startNewGame();
				break;
		}
	}
	/**
	 * Button 8 continues at _currentLevel, which showNextLevel has already raised; button 9 ends
	 * the run on the cover.
	 */
	private void levelupFinishClick(int buttonState){
			switch(buttonState){
				case 8:
					//next level
					_context.sendMessage(GAME_CHANGEVIEW, 0);
					this.startGame();
					_currentAdapter=_gameImpl;
					break;
				case 9:
					_context.sendMessage(GAME_CHANGEVIEW, 1);
					//end the game and show cover
					_coverImpl.onStart();
					_coverImpl.onResume();
					_currentAdapter = _coverImpl;
					break;
			}
	}
	/**
	 * Returns false only for adapter id 1, letting the system handle back; every other case keeps
	 * the activity open.
	 */
	private synchronized boolean backButtonPressed() {
		boolean keepshowing=true;
		if (_currentAdapter != null) {
			switch (_currentAdapter._id) {
			case 1:
				keepshowing=false;
				break;
			// The first back during play pauses the game and starts the quit window.
			case 0:// game
				_gameImpl.onPause();
				_pauseImpl.reset();
				_currentAdapter = _pauseImpl;
				_lastBackDown = System.currentTimeMillis();
				showQuitTosat();
				break;
			case 2:// pause
				long current = System.currentTimeMillis();
				// A second press within 1500 ms leaves for the cover unless the pause screen is on
				// its first run. For example, presses at 10000 and 11200 ms (1200 ms apart) leave,
				// while presses at 10000 and 11600 ms (1600 ms apart) restart the window.
				if (current - _lastBackDown < 1500) {//double click , 1.5s
					if(_pauseImpl.isFirstRun()){
					}else{
						/** end up the game~ **/
						_coverImpl.onStart();
						_coverImpl.onResume();
						_currentAdapter = _coverImpl;
						_viewhandler.start();
						this.synViewVisiablity(1);
					}
				} else {
					_lastBackDown = current;
					_currentAdapter=_pauseImpl;
					showQuitTosat();
				}
				break;
			// Back from adapter 5 stops the game and returns to the cover with the ads at the top.
			case 5:
				_coverImpl.onStart();
				_coverImpl.onResume();
				_currentAdapter = _coverImpl;
				_gameImpl.onPause();
				_gameImpl.onStop();
				this.synViewVisiablity(1);
				break;
			}
		}
		return keepshowing;
	}
}
