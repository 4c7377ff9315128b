package cc.telnero.mlyx.model;

/**
 * The answer to a login or a registration: the session token.
 */
public class LoginData {
    private String token;

    public String getToken() {
        return token;
    }
}
