/*
 * Holds five sign-up strings, each with a getter and setter, and checks none of them. Empty or
 * null values pass through as set, and the password is an ordinary String field like the rest.
 */
package takeaway.com.takeawaydomainframework.dao;

/**
 * Sign-up details of a new user.
 */
public class RegisterVO {

    String firstname;
    String lastname;
    String email;
    /**
     * Stored as a String, so leading zeros and a plus sign are kept as entered.
     */
    String mobile;
    String password;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
