// Stand-in for the view library's ArrayGson, which no registry serves: hands on to Gson.
package com.brabevel.yyviewsdklibrary;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ArrayGson {
    public <T> List<T> fromJsonList(String json, Class<T> cls) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
