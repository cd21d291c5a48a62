/*
 * Counts the characters of every string it is fed into four categories and reports the running
 * counts as Stats. Each character is classified and added to a shared multiset, so counts build up
 * across calls and are never reset. Through the Analyzer methods it plugs into WatcherPool, and
 * main clusters sample strings by their category mix.
 */
package prophecy.e.e01;

import cytaren.util.Factory;
import cytaren.util.MultiSet;
import cytaren.util.StdOutDisplay;

public class CharCategorizer implements Analyzer<String, Stats<CharCategory>> {
  MultiSet<CharCategory> count = new MultiSet<CharCategory>();
  
  public void processString(String s) {
    for (int i = 0; i < s.length(); i++)
      processChar(s.charAt(i));
  }
  
  private void processChar(char c) {
    CharCategory category = getCategory(c);
    count.add(category);
  }
  
  public static CharCategory getCategory(char c) {
    // The order of the tests decides overlaps: letters win first. isSpaceChar accepts Unicode
    // space separators but not tabs or newlines, so those fall through to other.
    if (Character.isLetter(c))
      return CharCategory.alpha;
    else if (Character.isDigit(c))
      return CharCategory.num;
    else if (Character.isSpaceChar(c))
      return CharCategory.space;
    else
      return CharCategory.other;
  }
  
  public Stats<CharCategory> getStats() {
    // The Stats hold raw counts, not fractions; StatsUtil.getDistance normalizes them before
    // comparing.
    return new Stats<CharCategory>(count);
  }
  
  public static void main(String[] args) {
    String[] data = {"hello world", "what a lovely day", "isn't it?", "!$&/@*", "hehehe"};
    WatcherPool<String, Stats<CharCategory>> pool =
      new WatcherPool<String, Stats<CharCategory>>(
          new Factory<Analyzer<String, Stats<CharCategory>>>() {
            public Analyzer<String, Stats<CharCategory>> make() { return new CharCategorizer(); }
          }, 
          new Metric<Stats<CharCategory>>() {
            public double getDistance(Stats<CharCategory> a, Stats<CharCategory> b) {
              return StatsUtil.getDistance(a, b);
            }
          });
    
    for (String s : data) {
      // With no watchers yet, the first string reports 1e6 and spawns the first watcher.
      double distance = pool.processData(s);
      System.out.println("Distance: " + distance + ", pool size: " + pool.getSize() + " # " + s);
    }
    
    pool.display(new StdOutDisplay());
  }
  
  public void addData(String s) { processString(s); }
  public Stats<CharCategory> getResult() { return getStats(); }
}
