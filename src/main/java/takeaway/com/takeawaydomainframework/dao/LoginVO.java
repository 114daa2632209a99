/*
 * Holds the user record that Gson reads from the login or sign-up reply. Every field is a String
 * taken from the JSON key of the same name, and the setters let code change the copy it keeps.
 */
package takeaway.com.takeawaydomainframework.dao;

/**
 * The logged-in user as the login and sign-up replies give it; kept in the preferences as JSON.
 * token authorises later requests.
 */
public class LoginVO {

    String id;
    String firstname;
    String lastname;
    String email;
    String mobile;
    String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Null when the reply carried no token key, since nothing here sets a default.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
