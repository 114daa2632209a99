/*
 * Groups seven single-method callback interfaces that each hand one string to the implementer.
 * Because every interface is separate, a class can implement any subset of them, adding one
 * string-receiving method per interface it takes on.
 */
package takeaway.com.serviceframework.models;

public class Login {
    public interface ILoginModel{
        void onLoginListner(String Response);
    }
    public interface ISignUpModel{
        void onSignUpListener(String Response);
    }
    public interface IForgotPasswordModel{
        void onForgotPasswordListener(String Response);
    }
    public interface IForgotResetPasswordModel{
        void onForgotResetPasswordListener(String Response);
    }
    public interface IUpdatePasswordModel{
        void onUpdatetPasswordListener(String Response);
    }
    public interface ILogOutModel{
        void onLogOutListener(String Response);
    }

    public interface  ICompanyDetails{
        void onCompanyDetailsListener(String Response);
    }
}
