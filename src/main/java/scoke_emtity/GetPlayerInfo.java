package scoke_emtity;

/**
 * The player now at the machine: {"name": "..."}. ScoketServer posts an empty one (name null)
 * when nobody is playing.
 */
public class GetPlayerInfo {

    private String name;

    public String getname() {
        return name;
    }
}
