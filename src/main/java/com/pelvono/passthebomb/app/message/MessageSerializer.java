/*
 * Turns a GameMessage into bytes with Java serialization for sending, and back into a GameMessage
 * on receipt. Deserializing resolves only the classes that a game message is built from. Any
 * failure ends in null, so the receiver checks for null and drops the message.
 */
package com.pelvono.passthebomb.app.message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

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
            inputStream = new ObjectInputStream(arrayInputStream) {
                // Another player's data may hold a game message and nothing else.
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Enum must be allowed because an enum's stream description carries its
                    // java.lang.Enum superclass with it; the String payload is written as a plain
                    // string and needs no class lookup.
                    if (!desc.getName().equals(GameMessage.class.getName())
                            && !desc.getName().equals(MessageType.class.getName())
                            && !desc.getName().equals(Enum.class.getName())) {
                        throw new InvalidClassException(desc.getName(), "not part of a game message");
                    }
                    return super.resolveClass(desc);
                }
            };

            //deserialize the stream
            message = (GameMessage) inputStream.readObject();
        } catch (IOException e) {
            // The data is no game message: null is returned.
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return message;
    }


    public static byte[] serialize(GameMessage message) {
        ObjectOutputStream outputStream;
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        try {
            outputStream = new ObjectOutputStream(arrayOutputStream);
            // The bytes come from the in-memory array; on an IOException the error is logged and
            // the bytes written before it are returned.
            outputStream.writeObject(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayOutputStream.toByteArray();
    }
}
