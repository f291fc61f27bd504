/*
 * Deep-copies a Serializable object by writing it to an in-memory byte array with Java
 * serialization and reading a new object back. Any exception, such as one from a field that cannot
 * be serialized, is printed and the method returns null, so callers must handle a null result.
 */
package com.ralvonex.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CloneUtil {
    public static <T extends Serializable> T clone(T object){
        T cloneObject = null;
        try{

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            // The output stream is closed before toByteArray so that all buffered object data has
            // been flushed into the array.
            objectOutputStream.close();

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());

            @SuppressWarnings("unchecked")
            ObjectInputStream objectInputStream = new ObjectInputStream(
                    byteArrayInputStream
            );
            cloneObject = (T) objectInputStream.readObject();
            objectInputStream.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return cloneObject;
    }
}
