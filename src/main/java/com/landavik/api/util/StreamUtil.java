/*
 * Reads a whole character stream into one string, and closes the given reader whether or not the
 * reading fails.
 */
package com.landavik.api.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class StreamUtil
{

   public static String readStreamIntoString(Reader reader)
   {
      final StringBuilder responseBuilder = new StringBuilder();
      final BufferedReader br;
      try
      {
         br = new BufferedReader(reader);
         String strLine;
         // readLine drops each line ending, so every line, the last one included, gets a single \n
         // appended.
         while ((strLine = br.readLine()) != null)
         {
            responseBuilder.append(strLine);
            responseBuilder.append("\n");
         }
      }
      catch (IOException e)
      {
         // The error is only printed, and the lines read before it are still returned.
         System.out.println(e);
      }
      finally
      {
         try
         {
            reader.close();
         }
         catch (IOException e)
         {
            System.out.println(e);
         }
      }

      return responseBuilder.toString();
   }


}
