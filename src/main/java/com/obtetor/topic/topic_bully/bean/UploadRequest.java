/*
 * Pairs a path with an int type, both fixed by the constructor, since the class has no setters.
 */
package com.obtetor.topic.topic_bully.bean;

/**
 * One uploaded picture of an upload form; a list of them goes to the server as JSON
 * ([{"path":"…","type":1}, …]).
 */
public class UploadRequest {

    private String path;
    private int type;

    /**
     * Stores the path as given, null included.
     */
    public UploadRequest(String path, int type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}
