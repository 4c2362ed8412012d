/*
 * Static helpers that read, write and delete text files in the app's private "temp" directory,
 * plus a Gson wrapper that parses a stored file into an object. Each method resolves the directory
 * itself and creates it if it is absent, so no setup call is needed first. Failures are printed or
 * swallowed and turned into false or null return values rather than thrown.
 */
package pt.cp.mobiapp.misc;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import pt.cp.mobiapp.App;

public class FileUtils {

    /**
     * Returns true whether or not the file existed or the delete succeeded.
     */
    public static boolean deleteFile(String name){
        File directory = App.getInstance().getDir("temp", Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdir();
        }
        File file = new File(directory, name);
        if (file.exists()) {
            file.delete();
        }
        return true;
    }

    /**
     * Deletes every file whose name starts with the prefix. For example, "trip_" removes "trip_1"
     * and "trip_2" but not "old_trip_1", and an empty prefix matches every file. A freshly created
     * directory has nothing to delete, hence the early true. Returns false only when an exception
     * escapes.
     */
    public static boolean deleteAllFilesBeginningWithString(String beginning){
        try {
            File directory = App.getInstance().getDir("temp", Context.MODE_PRIVATE);
            if (!directory.exists()) {
                directory.mkdir();
                return true;
            }
            String[] files = directory.list();
            if(files != null) {
                for (String file : files) {
                    if (file != null && file.startsWith(beginning)) {
                        File deleteFile = new File(directory, file);
                        deleteFile.delete();
                    }
                }
            }
            return true;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Replaces any existing file of that name with the given text; returns false on an
     * IOException.
     */
    public static boolean writeToFile(String name, String value) {
        try {
            File directory = App.getInstance().getDir("temp", Context.MODE_PRIVATE);
            if(!directory.exists()) {
                directory.mkdir();
            }
            File file = new File(directory,name);
            if(file.exists()){
                file.delete();
            }
            file.createNewFile();
            FileWriter myOutWriter =new FileWriter(file,false);
            try {
                myOutWriter.write(value);
            } finally {
                myOutWriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    /**
     * Package-private raw reader. Returns null when the directory or file is missing or an
     * IOException occurs, and otherwise the whole content.
     */
    static String readFromFile(String name) {

        String ret = null;

        try {
            File directory = App.getInstance().getDir("temp", Context.MODE_PRIVATE);
            if(!directory.exists()) {
                directory.mkdir();
                return null;
            }
            File file = new File(directory,name);
            if(!file.exists()) return null;
            InputStream inputStream = new FileInputStream(file);

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String receiveString = "";
            StringBuilder stringBuilder = new StringBuilder();

            // readLine strips line terminators and they are not added back, so a file holding "a",
            // a newline and "b" comes back as "ab". JSON is unaffected, because line breaks
            // between its tokens are only whitespace.
            while ((receiveString = bufferedReader.readLine()) != null) {
                stringBuilder.append(receiveString);
            }

            bufferedReader.close();
            ret = stringBuilder.toString();

        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Parses the stored text as JSON into cls. A missing file and a parse exception both give
     * null, so callers cannot tell the two apart.
     */
    public static Object readFromFile(String name, Class cls){
        try{
            Gson gson = new Gson();
            String string = FileUtils.readFromFile(name);
            if(string == null) return null;
            return gson.fromJson(string,cls);
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Logs each file name in the temp directory through L.
     */
    private static void printFileList(){
        try {
            File directory = App.getInstance().getDir("temp", Context.MODE_PRIVATE);
            if(!directory.exists()) {
                directory.mkdir();
                return;
            }
            L.log("File list:");
            String[] files = directory.list();
            for(String file : files){
                L.log(">> "+file);
            }
            L.log("End of file list");
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
