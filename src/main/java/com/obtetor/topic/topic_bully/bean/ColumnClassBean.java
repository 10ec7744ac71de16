/*
 * Declares an empty public class with no fields or methods.
 */
package com.obtetor.topic.topic_bully.bean;

public class ColumnClassBean {
}
