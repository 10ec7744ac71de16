/*
 * Holds permission names as string constants: six under the app's own package name and one
 * platform permission, READ_LOGS, so code can refer to them without retyping the strings.
 */
package com.obtetor.topic.topic_bully;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.obtetor.topic.topic_bully.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.obtetor.topic.topic_bully.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.obtetor.topic.topic_bully.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.obtetor.topic.topic_bully.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.obtetor.topic.topic_bully.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.obtetor.topic.topic_bully.permission.PUSH_WRITE_PROVIDER";
    public static final String READ_LOGS = "android.permission.READ_LOGS";
  }
}
