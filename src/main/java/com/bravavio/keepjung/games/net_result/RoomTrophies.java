package com.bravavio.keepjung.games.net_result;

import java.util.ArrayList;

/**
 * data of get_success_records_in_room as one object: the same list of RoomTrophy as with the
 * trailing slash.
 */
public class RoomTrophies extends ArrayList<RoomTrophy> {
}
