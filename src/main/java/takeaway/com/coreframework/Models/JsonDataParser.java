package takeaway.com.coreframework.Models;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonDataParser {

    /**
     * Parses the given JSON string into an object of the given type using the Gson library.
     */

    public static <T> T getInternalParser( String result,Type type){
        return new Gson().fromJson(result, type);
    }
}
