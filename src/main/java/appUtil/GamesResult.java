package appUtil;

/**
 * EventBus event from ScoketServer: the raw arguments of the server's "resultCallback"
 * (args[0] is its JSONObject).
 */
public class GamesResult {

    private Object[] args;

    public GamesResult(Object[] args) {
        this.args = args;
    }

    public Object[] getArgs() {
        return args;
    }
}
