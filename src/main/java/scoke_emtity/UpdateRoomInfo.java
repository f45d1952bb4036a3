package scoke_emtity;

/**
 * Socket "update_room_info" payload (Gson): {"usersCount": n}, the number of people in the room.
 */
public class UpdateRoomInfo {

    private int usersCount;

    public int getUsersCount() {
        return usersCount;
    }
}
