package appUtil;

/**
 * What a toolbar's navigation (back) icon does; set through BaseBarLayoutUtil.
 */
public interface BaseBarNavigation {
    void navigationToDo();
}
