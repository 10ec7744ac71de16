/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.obtetor.topic.topic_bully.bean;

public class SearchContactsBean {
}
