/*
 * Groups two callback interfaces, each receiving one string through its single method.
 */
package takeaway.com.serviceframework.models;

public class Branches {
    public interface IBranchModel {
        void onBranchListListener(String Response);
    }

    public interface IBranchView {
        void onIBranchViewListener(String Response);
    }
}
