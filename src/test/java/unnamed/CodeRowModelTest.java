package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renlero.halo.unit.CodeUnit;

import java.util.Arrays;
import java.util.List;

import org.gjt.jclasslib.io.ByteCodeReader;
import org.junit.Test;

/** The code editor's rows: the jump rule of CodeUnit and the row model shown in the code table. */
public class CodeRowModelTest {

	private static CodeUnitTable table(ListModelBase[] model) throws Exception {
		Class u = CodeUnit.class;
		model[0] = new ListModelBase(new TableColumn2[] {
				new MethodHolder("offset", u.getMethod("getOffset"), u.getMethod("setOffset", Integer.class), false),
				new MethodHolder("opcode", u.getMethod("getOpcode"), u.getMethod("setOpcode", String.class), true),
				new MethodHolder("args", u.getMethod("getArgs"), u.getMethod("setArgs", String.class), false) });
		return new CodeUnitTable(model[0]);
	}

	@Test
	public void insertingRowsShiftsTheJumpsThatCrossThem() {
		CodeUnit back = new CodeUnit(0, false, "goto", "2", "");
		CodeUnit forward = new CodeUnit(0, false, "ifeq", "5", "");
		// two rows inserted before row 3 (0-based index 2)
		back.addJump(3, 2);
		forward.addJump(3, 2);
		assertEquals("2", back.getArgs());
		assertEquals("7", forward.getArgs());
	}

	@Test
	public void jumpRuleTouchesBranchesOnlyAndFollowsRemovals() {
		CodeUnit load = new CodeUnit(0, false, "iload", "7", "");
		load.addJump(1, 3);
		assertEquals("7", load.getArgs());
		assertFalse(load.isJumpInstruction());

		CodeUnit wideGoto = new CodeUnit(0, false, "goto_w", "9", "");
		assertTrue(wideGoto.isJumpInstruction());
		// rows 4 and 5 removed: targets from row 6 on move up by two
		wideGoto.addJump(6, -2);
		assertEquals("7", wideGoto.getArgs());
		CodeUnit before = new CodeUnit(0, false, "ifnull", "3", "");
		before.addJump(6, -2);
		assertEquals("3", before.getArgs());
	}

	/** renumberOffsets' step: a switch row's length counts its padding (0-3 bytes) from the row's offset. */
	@Test
	public void switchRowLengthsFollowTheirOffset() {
		CodeUnit table = new CodeUnit(0, false, "tableswitch", "0: 10, 1: 20, default: 30", "");
		CodeUnit lookup = new CodeUnit(0, false, "lookupswitch", "5: 10, default: 30", "");
		short tableswitch = OpcodeLookup.parseOpcode(table.getOpcode());
		short lookupswitch = OpcodeLookup.parseOpcode(lookup.getOpcode());
		// opcode, padding, default/low/high, two targets
		assertEquals(1 + 3 + 12 + 8, ByteCodeReader.getInstructionOffset(tableswitch, table.getArgs(), false, 0));
		assertEquals(1 + 0 + 12 + 8, ByteCodeReader.getInstructionOffset(tableswitch, table.getArgs(), false, 7));
		// opcode, padding, default/count, one pair
		assertEquals(1 + 2 + 8 + 8, ByteCodeReader.getInstructionOffset(lookupswitch, lookup.getArgs(), false, 5));
	}

	@Test
	public void tableShowsInsertedRowsInPlaceAndDropsRemovedOnes() throws Exception {
		ListModelBase[] model = new ListModelBase[1];
		CodeUnitTable table = table(model);
		CodeUnit first = new CodeUnit(0, false, "iconst_0", "", "");
		CodeUnit last = new CodeUnit(1, false, "ireturn", "", "");
		CodeUnit middle = new CodeUnit(1, false, "ineg", "", "");
		model[0].add(first);
		model[0].add(last);
		model[0].insert(1, middle);
		assertEquals(3, table.getRowCount());
		assertEquals("ineg", table.getValueAt(1, 1));
		assertEquals("ireturn", table.getValueAt(2, 1));

		table.getSelectionModel().setSelectionInterval(0, 1);
		List selected = table.getSelectedUnits();
		assertEquals(Arrays.asList(new Object[] { first, middle }), selected);
		model[0].removeAll(selected);
		assertEquals(1, table.getRowCount());
		assertSame(last, model[0].get(0));
		assertEquals("ireturn", table.getValueAt(0, 1));
	}

	@Test
	public void onlyEditableColumnsWriteThroughTheirSetter() throws Exception {
		ListModelBase[] model = new ListModelBase[1];
		CodeUnitTable table = table(model);
		CodeUnit unit = new CodeUnit(4, false, "iload", "1", "");
		model[0].add(unit);
		assertFalse(table.isCellEditable(0, 0));
		assertTrue(table.isCellEditable(0, 1));
		table.setValueAt("aload", 0, 1);
		assertEquals("aload", unit.getOpcode());
		assertEquals(new Integer(4), table.getValueAt(0, 0));
	}

	@Test
	public void rendererMarksExceptionRowsBeforeJumpsAndNumericOperands() throws Exception {
		ListModelBase[] model = new ListModelBase[1];
		CodeUnitTable table = table(model);
		model[0].add(new CodeUnit(0, true, "goto", "3", ""));
		model[0].add(new CodeUnit(3, false, "ifeq", "1", ""));
		model[0].add(new CodeUnit(6, false, "ldc", "x", ""));
		CodeUnitRenderer renderer = new CodeUnitRenderer();

		java.awt.Color handler = renderer.getTableCellRendererComponent(table, "goto", false, false, 0, 1).getBackground();
		java.awt.Color jump = renderer.getTableCellRendererComponent(table, "ifeq", false, false, 1, 1).getBackground();
		assertFalse(handler.equals(jump));
		assertFalse(handler.equals(table.getBackground()));
		assertFalse(jump.equals(table.getBackground()));
		assertEquals(table.getBackground(), renderer.getTableCellRendererComponent(table, "ldc", false, false, 2, 1).getBackground());
		assertEquals(table.getSelectionBackground(), renderer.getTableCellRendererComponent(table, "ifeq", true, false, 1, 1).getBackground());

		assertEquals(java.awt.Color.RED, renderer.getTableCellRendererComponent(table, "1", false, false, 1, 2).getForeground());
		assertEquals(table.getForeground(), renderer.getTableCellRendererComponent(table, "x", false, false, 2, 2).getForeground());
		assertEquals("x", ((javax.swing.JLabel) renderer.getTableCellRendererComponent(table, "x", false, false, 2, 2)).getText());
	}
}
