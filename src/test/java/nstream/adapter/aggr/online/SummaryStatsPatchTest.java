/*
 * Runs SummaryStatsPatch under the stub AgentHost. start passes the statsComputerDef prop, each
 * addEvent command feeds the computer, and the summaryStats lane holds the evaluated record.
 * Starting without a definition prop is refused with IllegalArgumentException.
 */
package nstream.adapter.aggr.online;

import static nstream.adapter.aggr.online.OnlineComputerDslTest.definition;
import static nstream.adapter.aggr.online.OnlineComputerDslTest.event;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import swim.api.agent.AgentHost;
import swim.structure.Record;
import swim.structure.Text;
import swim.structure.Value;

class SummaryStatsPatchTest {

  @Test
  void hostedAgentUpdatesSummaryStats() {
    SummaryStatsPatch agent = AgentHost.start(new SummaryStatsPatch(), "/stats",
        Record.create(1).slot(Text.from("statsComputerDef"), definition("max", "count")));
    AgentHost.command(agent, "addEvent", event(3));
    AgentHost.command(agent, "addEvent", event(5));
    // The max of 3 and 5, with two events counted.
    assertEquals("{max:5.0,count:2}", AgentHost.<Value>get(agent, "summaryStats").toString());
  }

  @Test
  void startRefusedWithoutDefinition() {
    assertThrows(IllegalArgumentException.class,
        () -> AgentHost.start(new SummaryStatsPatch(), "/stats", Record.create(0)));
  }

}
