package com.pelvono.passthebomb.app.message;

import android.content.Context;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * class for message (de)serialization
 */
public class MessageSerializer {

    public static GameMessage deserialize(byte[] bytes) {
        ObjectInputStream inputStream;
        GameMessage message = null;

        try {
            //create input stream
            ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(bytes);
            inputStream = new ObjectInputStream(arrayInputStream);

            //deserialize the stream
            message = (GameMessage) inputStream.readObject();
        } catch (IOException e) {
            Context context = null;
            Toast.makeText(context, "Can't serialize data", Toast.LENGTH_SHORT).show();

        } catch (ClassNotFoundException e) {
            Context context = null;
            Toast.makeText(context, "Class not found", Toast.LENGTH_SHORT).show();
        }

        return message;
    }


    public static byte[] serialize(GameMessage message) {
        ObjectOutputStream outputStream;
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        try {
            outputStream = new ObjectOutputStream(arrayOutputStream);
            outputStream.writeObject(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayOutputStream.toByteArray();
    }
}
