/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.obtetor.topic.topic_bully.adapter;

public class PhotoWallAdapter {
}
