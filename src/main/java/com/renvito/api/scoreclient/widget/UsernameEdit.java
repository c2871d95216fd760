package com.renvito.api.scoreclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.renvito.api.scoreclient.R;
import com.renvito.api.scoreclient.ui.ScoreClientManagerSingleton;

/**
 * The name field of the game-over screen; scores are saved under the local user name.
 */
public class UsernameEdit extends EditText {
	
	public UsernameEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		ScoreClientManagerSingleton.init(context);
	}
	
	public void showHint(boolean show) {
		if (show) {
			setHint(R.string.name_hint);
		} else {
			setHint(null);
		}
	}
	
	public void saveScore(int score, int mode) {
		ScoreClientManagerSingleton manager = ScoreClientManagerSingleton.get();
		manager.saveScore(mode, manager.getLocalUserName(), score);
	}
	
	/**
	 * A blank name is refused with false; any other is stored trimmed.
	 */
	public boolean changeUserName(String name) {
		name = name.trim();
		if (name.length() == 0) {
			return false;
		}
		ScoreClientManagerSingleton.get().setLocalUserName(name);
		return true;
	}

}
