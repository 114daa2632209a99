package takeaway.com.serviceframework.WebServicesRetrofit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Retrofit converter that hands a reply body through unparsed, as a UTF-8 String, so every Api
 * method can take a Callback of String and the caller parses the text itself.
 */
public class StringConverter implements Converter {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        InputStream in = null;
        try {
            in = body.in();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), UTF_8);
        } catch (IOException e) {
            throw new ConversionException(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Request bodies are normally prebuilt TypedByteArray objects, which Retrofit sends as they
     * are. Anything else is sent as the UTF-8 bytes of its text, typed as JSON.
     */
    @Override
    public TypedOutput toBody(Object object) {
        return new TypedByteArray("application/json", String.valueOf(object).getBytes(UTF_8));
    }
}
