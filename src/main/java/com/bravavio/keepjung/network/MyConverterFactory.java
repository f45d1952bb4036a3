/*
 * Converts server replies for Retrofit by checking the JSON errcode before mapping the body.
 * Failure codes become exceptions, and anything else is parsed by Gson into the requested type.
 * Every response type gets the same converter, and its convert method goes through parser2.
 */
package com.bravavio.keepjung.network;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class MyConverterFactory extends Converter.Factory {

    private Gson mGson;

    /**
     * parser2 turns errcode -1, 2 and 10000 into exceptions. Every other code, 0 included, counts
     * as success.
     */
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_FAILED = -1;
    private static final int STATE_FAILED2 = 2;
    private static final int STATE_LOGIN_ERROR = 10000;

    public MyConverterFactory() {
        mGson = new Gson();
    }

    public static MyConverterFactory create() {
        return new MyConverterFactory();
    }

    /**
     * Ignores the annotations and returns a new converter per call, so every response type on a
     * Retrofit built with this factory goes through it.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        return new QlResponseConverter(type);
    }

    /**
     * Overwritten with errmsg on each reply that parser2 accepts, and shared by all converters
     * this factory makes.
     */
    String msgsuccess = "";

    private class QlResponseConverter<T> implements Converter<ResponseBody, T> {

        private Type mType;

        QlResponseConverter(Type type) {
            mType = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            return parser2(value);
        }

        private T parser(ResponseBody body) throws IOException {
            try {
                String bodyString = body.string();
                if (mType == String.class) {
                    return (T) bodyString;
                }
                JSONObject object = new JSONObject(bodyString);
                int statusCode = object.getInt("errcode");
                if (statusCode == STATE_FAILED) {
                    String msg = object.getString("errmsg");
                    throw new MyAPIException(statusCode, msg);
                } else {
                    String dataString = object.getString("data");
                    return mGson.fromJson(dataString, mType);
                }
            } catch (JSONException e) {
                throw new MyAPIException(0, "数据解析异常");
            } finally {
                body.close();
            }
        }


        private T parser2(ResponseBody body) throws IOException {
            try {
                String bodyString = body.string();
                Log.e("colinurl", bodyString);
                // A body that is not JSON, or a reply missing errcode, errmsg or data, raises
                // JSONException and becomes a MyAPIException with code 0.
                JSONObject object = new JSONObject(bodyString);
                int statusCode = object.getInt("errcode");
                if (statusCode == STATE_FAILED) {
                    String msg = object.getString("errmsg");
                    throw new MyAPIException(statusCode, msg);
                }
                if (statusCode == STATE_FAILED2) {
                    String msg = object.getString("errmsg");
                    throw new MyAPIException(statusCode, msg);
                }
                // For example, {"errcode":10000,"errmsg":"m"} throws MyAPILoginException(10000,
                // "m") before data is read.
                if (statusCode == STATE_LOGIN_ERROR) {
                    String msg = object.getString("errmsg");
                    throw new MyAPILoginException(statusCode, msg);
                } else {
                    msgsuccess = object.getString("errmsg");
                    String dataString = object.getString("data");
                    // A String target gets the text of the data field. Any other type is parsed
                    // from the whole body, so mType must describe the envelope, not just data.
                    if (mType == String.class) {
                        return (T) dataString;
                    }
                    return mGson.fromJson(bodyString, mType);
                }
            } catch (JSONException e) {
                throw new MyAPIException(0, "数据解析异常");
            } finally {
                // Closes the body on every path, including the throws above.
                body.close();
            }
        }
    }
}
