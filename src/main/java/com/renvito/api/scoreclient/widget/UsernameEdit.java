/*
 * Ties the name field to the shared score manager. Every text change stores a trimmed, non-blank
 * name as the local user name and renames the row saved last. Showing the field loads the stored
 * name, and saveScore remembers the row id that later typing renames.
 */
package com.renvito.api.scoreclient.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.renvito.api.scoreclient.R;
import com.renvito.api.scoreclient.ui.ScoreClientManagerSingleton;

/**
 * The name field of the game-over screen; scores are saved under the local user name. A name typed
 * into it is the local user name at once, and the score saved last is listed under the name given
 * after it.
 */
public class UsernameEdit extends EditText {
	
	/**
	 * -1 until saveScore runs, and also when the insert fails; a rename then matches no row.
	 */
	private long _savedRow = -1;
	
	public UsernameEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Makes sure get returns a manager for the later calls.
		ScoreClientManagerSingleton.init(context);
		addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			public void afterTextChanged(Editable s) {
				// Runs on every keystroke, so each non-blank prefix briefly becomes the stored
				// name.
				changeUserName(s.toString());
			}
		});
	}
	
	// Shown, the field holds the stored name, or is empty for its hint while that is the default.
	@Override
	public void setVisibility(int visibility) {
		if (visibility == VISIBLE) {
			ScoreClientManagerSingleton manager = ScoreClientManagerSingleton.get();
			// setText also fires the watcher; empty text is refused there, so a default name stays
			// stored.
			setText(manager.isLocalUserNameDefault() ? "" : manager.getLocalUserName());
		}
		super.setVisibility(visibility);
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
		_savedRow = manager.saveScore(mode, manager.getLocalUserName(), score);
	}
	
	/**
	 * A blank name is refused with false; any other is stored trimmed.
	 */
	public boolean changeUserName(String name) {
		name = name.trim();
		if (name.length() == 0) {
			return false;
		}
		// The name is stored before the row is renamed, and both use the same trimmed text.
		ScoreClientManagerSingleton.get().setLocalUserName(name);
		ScoreClientManagerSingleton.get().renameScore(_savedRow, name);
		return true;
	}

}
