package appUtil;

/**
 * EventBus event from ScoketServer: the server started a round lasting time seconds.
 */
public class StartGame {

    private int type;
    private int time;

    public StartGame(int type, int time) {
        this.type = type;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public int getTime() {
        return time;
    }
}
