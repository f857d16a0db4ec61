package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.KeyStroke;

import org.junit.Before;
import org.junit.Test;

import com.renlero.halo.unit.TranslatePairUnit;

/**
 * The find/replace dialog over one class tab's table of string pairs (the
 * original read-only, the destination editable), the matching rules it
 * shares with the find-all panel, and the result list's delete key.
 */
public class FindDialogTest {

	private ListModelBase rows;
	private ResultTable2 table;
	private Controller dialog;

	@Before
	public void setUp() throws Exception {
		TableColumn2[] columns = {
			new MethodHolder("Original", TranslatePairUnit.class.getMethod("getOriginal"), null),
			new MethodHolder("Destination", TranslatePairUnit.class.getMethod("getDestination"),
					TranslatePairUnit.class.getMethod("setDestination", String.class)) };
		rows = new ListModelBase(columns, Arrays.asList(
				new TranslatePairUnit("Start Game", "Start Game"),
				new TranslatePairUnit("Options", "Options"),
				new TranslatePairUnit("Quit", "Quit Game"),
				new TranslatePairUnit("game over", "game over")));
		table = new ResultTable2(rows);
		dialog = new Controller();
		dialog.setTable(table);
	}

	@Test
	public void findNextSelectsTheNextMatchingRowAndWrapsAround() {
		dialog.searchField.setText("Game");
		dialog.findNext();
		assertEquals(0, table.getSelectedRow());
		dialog.findButton.doClick();
		assertEquals(2, table.getSelectedRow());
		dialog.findNext();
		assertEquals("wraps past the last row, skipping 'game over' (case counts)", 0, table.getSelectedRow());
	}

	@Test
	public void replaceChangesTheMatchingEditableCells() {
		dialog.setMode(1);
		dialog.searchField.setText("Game");
		dialog.replaceField.setText("Match");
		table.changeSelection(0, 0, false, false);
		dialog.replaceButton.doClick();
		assertEquals("Start Match", table.getValueAt(0, 1));
		assertEquals("the original stays", "Start Game", table.getValueAt(0, 0));
		assertEquals("moves on to the next match", 2, table.getSelectedRow());
		assertEquals("Quit Game", table.getValueAt(2, 1));

		dialog.ignoreCaseBox.setSelected(true);
		dialog.replaceAllButton.doClick();
		assertEquals("Quit Match", table.getValueAt(2, 1));
		assertEquals("Match over", table.getValueAt(3, 1));
		assertEquals("Options", table.getValueAt(1, 1));
	}

	@Test
	public void matchingRulesOfTheFindAllPanel() {
		assertTrue(ComboOwner.matches("Quit Game", "Game", false, false));
		assertFalse("plain search keeps case", ComboOwner.matches("Quit Game", "game", false, false));
		assertTrue(ComboOwner.matches("Quit Game", "gAME", true, false));
		assertFalse("plain search takes no pattern", ComboOwner.matches("Quit Game", "G.me", false, false));
		assertTrue(ComboOwner.matches("Quit Game", "G.me$", false, true));
		assertFalse(ComboOwner.matches("Quit Game", "g.me", false, true));
		assertTrue(ComboOwner.matches("Quit Game", "g.me", true, true));
		assertFalse("ignoring case leaves \\S its meaning", ComboOwner.matches("   ", "\\S", true, true));
		assertFalse("an unfinished expression matches nothing", ComboOwner.matches("Quit (Game)", "(Game", false, true));

		assertEquals("Quit Match", ComboOwner.replace("Quit Game", "game", "Match", true, false));
		assertEquals("plain text, ignoring case", "a$1b", ComboOwner.replace("a.b", ".", "$1", true, false));
		assertEquals("Match over Match", ComboOwner.replace("game over GAME", "g.me", "Match", true, true));
		assertEquals("Game-Quit", ComboOwner.replace("Quit Game", "(\\w+) (\\w+)", "$2-$1", false, true));
	}

	@Test
	public void stringSearchStopsAtItsEndIndex() {
		assertEquals(-1, StringSearch.find("Quit Game", "game", false, false, 0, 4));
		assertEquals("the case-sensitive retry keeps the end", -1, StringSearch.find("game Game", "Game", true, false, 0, 7));
		assertEquals(5, StringSearch.find("game Game", "Game", true, false, 0, 8));
	}

	@Test
	public void wordFilterFindsRowsAddedAfterItsIndexWasBuilt() {
		SearchableTableModel model = table.getRowObjects();
		model.setWordMode(true);
		model.setFilterText(model.getColumn(0), "Options");
		assertEquals(1, model.getRowCount());
		rows.add(new TranslatePairUnit("Optional", "Optional"));
		assertEquals(2, model.getRowCount());
	}

	@Test
	public void filtersOfTwoColumnsNarrowTheRowsAndCompareNormalizedText() {
		SearchableTableModel model = table.getRowObjects();
		model.setWordMode(true);
		model.setFilterText(model.getColumn(0), "Games");
		assertEquals(2, model.getRowCount());
		model.setFilterText(model.getColumn(1), "Start Games");
		assertEquals(1, model.getRowCount());
		assertEquals("Start Game", model.getValueAt(0, 0));

		model.setWordMode(false);
		model.setFilterText(model.getColumn(1), null);
		rows.add(new TranslatePairUnit("Caf\u951a", "Caf\u951a"));
		model.setFilterText(model.getColumn(0), "caf\u951a");
		assertEquals(1, model.getRowCount());
	}

	@Test
	public void deleteKeyRemovesTheSelectedRowsOfAResultList() {
		table.setEditable(false);
		table.setRowSelectionInterval(1, 2);
		table.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0))
				.actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, null));
		assertEquals(2, rows.size());
		assertEquals("game over", table.getValueAt(1, 0));
	}
}
