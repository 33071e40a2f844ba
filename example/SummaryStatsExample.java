// Example, outside the library's module. It does the Swim host's part for SummaryStatsPatch
// through the swim.api stand-in's AgentHost, then uses the library from code. See the README.

import nstream.adapter.aggr.online.Aggrs;
import nstream.adapter.aggr.online.OnlineComputer;
import nstream.adapter.aggr.online.OnlineComputerBuilder;
import nstream.adapter.aggr.online.SummaryStatsPatch;

import swim.api.agent.AgentHost;
import swim.structure.Attr;
import swim.structure.Num;
import swim.structure.Record;
import swim.structure.Selector;
import swim.structure.Text;
import swim.structure.Value;

public class SummaryStatsExample {

  public static void main(String[] args) {
    String[] functions = {"min", "max", "range", "avg", "count", "variance", "sampleVariance", "stdev", "sampleStdev"};
    Record definition = Record.create(functions.length);
    for (String function : functions) {
      definition.add(Attr.of(function, Record.create(1).slot(Text.from(function), Selector.field("value"))));
    }
    SummaryStatsPatch agent = AgentHost.start(new SummaryStatsPatch(), "/stats",
        Record.create(1).slot(Text.from("statsComputerDef"), definition));
    for (String arg : args) {
      AgentHost.command(agent, "addEvent", Record.create(1).slot(Text.from("value"), parse(arg)));
      System.out.println("summaryStats: " + AgentHost.<Value>get(agent, "summaryStats"));
    }

    OnlineComputer<Double> computer = new OnlineComputerBuilder<Double>()
        .<Double, Double>withAggr("max", Aggrs::max, d -> d)
        .<Double, Integer>withAggr("count", Aggrs::count, d -> d)
        .<Double, Double>withAggr("avgAboveThree", Aggrs::avg, d -> d, d -> d > 3)
        .build();
    for (String arg : args) {
      Value value = parse(arg);
      if (value instanceof Num) {
        computer.receive(value.doubleValue());
      }
    }
    System.out.println("from code: " + computer.evaluate());
  }

  /**
   * A number where the argument parses, text otherwise, as the host would read it.
   */
  static Value parse(String arg) {
    try {
      return Num.from(Double.parseDouble(arg));
    } catch (NumberFormatException e) {
      return Text.from(arg);
    }
  }

}
