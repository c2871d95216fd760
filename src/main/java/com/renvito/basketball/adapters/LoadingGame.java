package com.renvito.basketball.adapters;

/**
 * A loading screen that the game declares and does not show.
 */
public class LoadingGame {
}
