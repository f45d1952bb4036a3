package scoke_emtity;

/**
 * "other_client_login": {"userid": "..."}, the account logged in on another device.
 */
public class UserOtherLogin {

    private String userid;

    public String getUserid() {
        return userid;
    }
}
