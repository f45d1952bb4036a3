package com.bravavio.keepjung.ui.main.bean;

/**
 * Socket "move_down" reply (Gson), posted on EventBus once the claw has gone down; no field is read.
 */
public class MoveDownBean {
}
