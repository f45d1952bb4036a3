package scoke_emtity;

/**
 * Socket "appBarrage" payload (Gson): {"barrage": "..."}, a chat message to the whole app.
 */
public class AppBarrage {

    private String barrage;

    public String getBarrage() {
        return barrage;
    }
}
