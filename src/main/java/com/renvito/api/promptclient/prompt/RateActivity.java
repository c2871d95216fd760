/*
 * Shows a dialog-styled screen with rate, share and cancel buttons, and reads optional score,
 * mode, message and image path extras from the launching intent. Rate opens the app's store page
 * and share picks a ShareUtil call based on which extras are present. Each button reports to
 * RatePrefs, passing true for rate and share and false for cancel, and then closes the screen.
 */
package com.renvito.api.promptclient.prompt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.renvito.api.promptclient.R;
import com.renvito.api.promptclient.util.ShareUtil;

public class RateActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Each of these stays null when the intent lacks that extra, and onClick relies on those nulls
	 * to choose how to share.
	 */
	String _score = null;
	String _mode = null;
	String _message = null;
	String _path = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so it applies to the window this activity builds.
		setTheme(R.style.Theme_Dialog_NoTitle);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_rate);
		
		Intent intent = getIntent();
		if (intent != null) {
		    _score = intent.getStringExtra("score");
		    _mode = intent.getStringExtra("mode");
		    _message = intent.getStringExtra("message");
		    _path = intent.getStringExtra("path");
		}
        
		ImageButton rateBtn = (ImageButton) findViewById(R.id.dialog_rate_btn);
		rateBtn.setOnClickListener(this);
		
		ImageButton shareBtn = (ImageButton) findViewById(R.id.dialog_share_btn);
		shareBtn.setOnClickListener(this);
		
		ImageButton cancelBtn = (ImageButton) findViewById(R.id.dialog_cancel_btn);
		cancelBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dialog_rate_btn:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getMarketUri())));
				RatePrefs.onRateDialogBtnClicked(getApplicationContext(), true);
				finish();
				break;
			case R.id.dialog_share_btn:
			    // An image path takes precedence, then a message, then a score. For example, score
			    // "120" with no mode calls share(this, "120"), and with no extras at all the plain
			    // share(this) runs.
			    if (_path != null) {
			        ShareUtil.shareImage(this, _message, _path);
			    } else if (_message != null) {
				    ShareUtil.shares(this, _message);
				} else if (_score == null) {
				    ShareUtil.share(this);
				} else {
				    if (_mode == null) {
				        ShareUtil.share(this, _score);
				    } else {
				        ShareUtil.share(this, _score, _mode);
				    }
				}
				RatePrefs.onRateDialogBtnClicked(getApplicationContext(), true);
				finish();
				break;
			case R.id.dialog_cancel_btn:
				RatePrefs.onRateDialogBtnClicked(getApplicationContext(), false);
				finish();
				break;
		}
	}
	
    /**
     * Builds a market: URI from this app's package name, so the store opens this app's own details
     * page.
     */
    private String getMarketUri() {
        return "market://details?id=" + getPackageName();
	}

}
