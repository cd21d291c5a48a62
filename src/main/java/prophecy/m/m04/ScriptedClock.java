/*
 * Builds a Lifeform by running a BeanShell script file in a fresh Interpreter and casting whatever
 * the script evaluates to. make reports any failure to Errors and returns null instead. main
 * places the result in a live environment shown in a HousePanel window.
 */
package prophecy.m.m04;

import bsh.Interpreter;

import cytaren.util.Errors;

import java.io.FileReader;

import prophecy.common.SurfaceUtil;
import prophecy.common.lifeform.Environment;
import prophecy.common.lifeform.Lifeform;
import prophecy.common.lifeform.LiveEnvironment;
import prophecy.m.m03.HousePanel;

public class ScriptedClock {
   public ScriptedClock() {
   }

   public static Lifeform make() {
      try {
         Interpreter i = new Interpreter();
         // The path is relative to the working directory, so the script is found only when run
         // from the project root.
         Object evalResult = i.eval(new FileReader("src/main/java/prophecy/m/m04/clock.bsh"));
         System.out.println("Result class: " + (evalResult == null ? "null" : evalResult.getClass().getName()));
         // A null result passes the cast and is returned as null; a non-Lifeform result throws
         // ClassCastException, which the catch below handles.
         Lifeform result = (Lifeform)evalResult;
         return result;
      } catch (Throwable e) {
         Errors.add(e);
         return null;
      }
   }

   public static void main(String[] args) {
      Environment environment = new LiveEnvironment();
      environment.addInhabitant(make());
      SurfaceUtil.showAsMain("ScriptedClock", new HousePanel(environment));
   }
}
