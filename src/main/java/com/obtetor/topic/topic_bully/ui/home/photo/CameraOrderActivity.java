package com.obtetor.topic.topic_bully.ui.home.photo;

/**
 * Picks photos for a form that waits for them: the same as CameraActivity started for a result
 * ("selectnumber" → "imgUri", result code 3).
 */
public class CameraOrderActivity extends CameraActivity {
}
