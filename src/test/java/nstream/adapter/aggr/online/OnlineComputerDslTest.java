/*
 * Checks that OnlineComputerDsl.interpret turns a record of attributes into an OnlineComputer over
 * Values, and that it refuses bad definitions. In the shape that definition() builds, each
 * attribute's name picks the function, and its one slot aliases the result under that name and
 * reads the input from the event's value field. SummaryStatsPatchTest imports definition() and
 * event().
 */
package nstream.adapter.aggr.online;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import swim.structure.Attr;
import swim.structure.Num;
import swim.structure.Record;
import swim.structure.Selector;
import swim.structure.Text;
import swim.structure.Value;

class OnlineComputerDslTest {

  /**
   * One attribute a function, aliased by its name, over the event's field value.
   */
  static Record definition(String... functions) {
    Record definition = Record.create(functions.length);
    for (String function : functions) {
      definition.add(Attr.of(function, Record.create(1).slot(Text.from(function), Selector.field("value"))));
    }
    return definition;
  }

  static Value event(double value) {
    return Record.create(1).slot(Text.from("value"), Num.from(value));
  }

  @Test
  void interpretsDefinition() {
    OnlineComputer<Value> computer = OnlineComputerDsl.interpret(
        definition("min", "max", "range", "avg", "count", "variance", "sampleVariance", "stdev", "sampleStdev"));
    for (double value : new double[] {2, 4, 6}) {
      computer.receive(event(value));
    }
    // Results come back in definition order, keyed by alias, with the same numbers as the double
    // aggregations in AggrsTest.
    assertEquals("{min:2.0,max:6.0,range:{2.0,6.0},avg:4.0,count:3,variance:" + 8.0 / 3
        + ",sampleVariance:4.0,stdev:" + Math.sqrt(8.0 / 3) + ",sampleStdev:2.0}", computer.evaluate().toString());
  }

  @Test
  void badDefinitionsRefused() {
    // An unknown function name is refused.
    assertThrows(IllegalArgumentException.class, () -> OnlineComputerDsl.interpret(definition("median")));
    // This has the shape of a definition entry, but with a slot where the attribute should be,
    // which interpret also refuses.
    Record notAttr = Record.create(1).slot(Text.from("min"), Record.create(1).slot(Text.from("min"), Selector.field("value")));
    assertThrows(IllegalArgumentException.class, () -> OnlineComputerDsl.interpret(Record.create(1).item(notAttr)));
  }

}
