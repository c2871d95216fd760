/*
 * Holds the file, database and preference key names used by the score client, plus default values:
 * the local user name "me" and a local score list size of 10. MAX_CHECKSUM_SAMPLING_SIZE is
 * 0x8000, which is 32,768.
 */
package com.renvito.api.scoreclient;

public class Constants {
    public static final String CONFIG_FILE_NAME = "scoreclient_config";
    public static final String CONFIG_LOCAL_USER_NAME = "local_user_name";
    public static final String CONFIG_LOCAL_SCORE_LIST_SIZE = "local_score_list_size";
    public static final String CONFIG_SCORE_TYPE = "score_type";
    public static final String CONFIG_SCORE_SORT_ORDER = "score_sort_order";
    public static final String DEFAULT_LOCAL_USER_NAME = "me";
    public static final int DEFAULT_LOCAL_SCORE_LIST_SIZE = 10;
    public static final String ACHIEVEMENT_FILE_NAME = "achievement_data";
    public static final String CHECKSUM = "checksum";
    public static final String CHECKSUM_INVALID_COUNT = "count";
    public static final int MAX_CHECKSUM_SAMPLING_SIZE = 0x8000;
    public static final String DATABASE_NAME = "scoreclient.db";
}
