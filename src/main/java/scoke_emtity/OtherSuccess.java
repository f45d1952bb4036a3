package scoke_emtity;

/**
 * Socket "other_success" payload (Gson): {"userInfo": {"name": "..."}}, another player caught a doll.
 */
public class OtherSuccess {

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        private String name;

        public String getName() {
            return name;
        }
    }
}
