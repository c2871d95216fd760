/*
 * A serializable object that carries only the avaiable flag.
 */
package com.renvito.basketball.replay;

import java.io.Serializable;

/**
 * A saved replay; avaiable is false for the empty one made when none was saved.
 */
public class GameReplay implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean avaiable;
}
