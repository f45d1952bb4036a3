package appUtil;

/**
 * EventBus event from ScoketServer: the saved profile and coins were refreshed (after UpdateUser).
 */
public class UpdateSucessful {
}
