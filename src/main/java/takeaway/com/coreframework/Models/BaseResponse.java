package takeaway.com.coreframework.Models;

/**
 * Envelope of every service reply: a numeric status (1 means success), a message to show, and the
 * payload under data, whose type the caller names through the TypeToken it parses with.
 */
public class BaseResponse<T> {

    int status;
    String message;
    T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
