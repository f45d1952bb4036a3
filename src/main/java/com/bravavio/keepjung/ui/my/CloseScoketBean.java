package com.bravavio.keepjung.ui.my;

/**
 * EventBus event posted at logout: ScoketServer closes the socket.
 */
public class CloseScoketBean {
}
