/*
 * Each test writes a properties file, starts the real program on it through JTeacherFrame.main,
 * clicks the main window's only button to open the configuration dialog, and then checks the
 * dialog's fields and table, the teacher's properties and command list, and the file's bytes.
 * Helpers reach the dialog's private components by reflection and wait for windows by polling
 * Window.getWindows. Buttons are clicked with invokeLater because a message box they open blocks
 * the event thread; an empty invokeAndWait after closing it lets the button's handler finish
 * before asserting. After each test every window is disposed, so the next test finds only its own.
 */
package kello.teacher.teacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The configuration jobs, each started through JTeacherFrame.main and its main window, with the
 * dialog really shown (run under Xvfb).
 */
public class JTeacherConfigurationFrameTest {

	/** Each dialog field, its property key and its value in the test's configuration file. */
	private static final String[][] FIELDS = { { "serverHost", "vncserver", "teacher.local" },
			{ "serverPort", "vncport", "5900" }, { "serverPassword", "vncpassword", "secret" },
			{ "clientPassword", "vnc-client-password", "pupil" }, { "fingerCommand", "finger", "finger @lab" },
			{ "screenGroup", "screen-multicast-group", "239.0.0.1" },
			{ "screenPort", "screen-multicast-port", "5000" }, { "screenTTL", "screen-multicast-ttl", "1" },
			{ "announceGroup", "teacher-multicast-group", "239.0.0.2" },
			{ "announcePort", "teacher-multicast-port", "5001" }, { "announceTTL", "teacher-multicast-ttl", "2" },
			{ "announceInterval", "teacher-multicast-interval", "3000" }, { "teacherPort", "teacher-port", "6000" },
			{ "clientReconnectTimeout", "vnc-client-reconnect-timeout", "10" } };
	/**
	 * The numeric fields; the non-number test blanks each one in turn and expects the save to be
	 * refused.
	 */
	private static final String[] NUMBERS = { "serverPort", "screenPort", "screenTTL", "announcePort",
			"announceTTL", "announceInterval", "teacherPort", "clientReconnectTimeout" };
	/**
	 * The table as loaded from the file: the second command has only a name there, so its other
	 * two cells read back as null.
	 */
	private static final String SAVED_ROWS = "[[ls, list files, ls -l], [who, null, null]]";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Reassigned by the missing-file test before open() is called, so the program reads that path
	 * instead.
	 */
	private File config;
	private JTeacherFrame teacher;
	private JTeacherConfigurationFrame dialog;

	@Before
	public void writeConfiguration() throws Exception {
		// The count is 2, but command 1 has only a name key, which is what yields the nulls in
		// SAVED_ROWS.
		StringBuilder text = new StringBuilder("commands=2\ncommand.0.name=ls\ncommand.0.description=list files\n"
				+ "command.0.command=ls -l\ncommand.1.name=who\n");
		for (String[] field : FIELDS)
			text.append(field[1]).append('=').append(field[2]).append('\n');
		config = folder.newFile("teacher.properties");
		Files.writeString(config.toPath(), text);
	}

	@After
	public void closeWindows() throws Exception {
		// Disposes the main window, the dialog and any message box left open by a failed
		// assertion.
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
	}

	@Test
	public void startOpensTheConfigurationFilledFromTheFile() throws Exception {
		open();
		for (String[] field : FIELDS)
			assertEquals(field[0], field[2], field(field[0]).getText());
		assertEquals(SAVED_ROWS, rows());
	}

	@Test
	public void missingFileIsAnEmptyConfigurationAndAFailedWriteIsReported() throws Exception {
		// The "missing" directory does not exist, so loading finds no file and saving cannot
		// create one, which is what makes the write fail.
		config = new File(folder.getRoot(), "missing/teacher.properties");
		open();
		for (String[] field : FIELDS)
			assertEquals(field[0], "", field(field[0]).getText());
		assertEquals("[]", rows());
		// System.err is swapped to capture the report and restored in finally even if saving
		// throws.
		PrintStream err = System.err;
		ByteArrayOutputStream reported = new ByteArrayOutputStream();
		System.setErr(new PrintStream(reported));
		try {
			teacher.saveConfiguration();
		} finally {
			System.setErr(err);
		}
		// Only the path is checked, since the rest of the line is the exception's text.
		assertTrue(reported.toString().contains(config.getPath()));
	}

	@Test
	public void saveWritesFieldsAndTableToTheTeacherAndTheFile() throws Exception {
		open();
		SwingUtilities.invokeAndWait(() -> {
			for (String[] field : FIELDS)
				field(field[0]).setText(field[2] + "1");
			// Sets row 1's command to "pwd"; removing row 0 then makes it row 0, and the added
			// empty Vector is padded to three nulls by the model.
			model().setValueAt("pwd", 1, 2);
			model().removeRow(0);
			model().addRow(new Vector());
			// The description is left typed in an open editor, not committed, so the expected "who
			// is on" shows that saving takes the editor's text as well.
			dialog.commands.editCellAt(0, 1);
			((JTextField) dialog.commands.getEditorComponent()).setText("who is on");
		});
		click("save");
		assertEquals("Changes will take effect at next restart", message());
		// Lets the save handler resume after its message box is closed and close the dialog.
		SwingUtilities.invokeAndWait(() -> {});
		assertFalse(dialog.isShowing());
		for (String[] field : FIELDS)
			assertEquals(field[1], field[2] + "1", teacher.getProperty(field[1]));
		assertEquals("[[who, who is on, pwd], [null, null, null]]", commands());

		// Reopening from a fresh start proves the values reached the file, not just the teacher's
		// memory.
		SwingUtilities.invokeAndWait(teacher::dispose);
		open();
		for (String[] field : FIELDS)
			assertEquals(field[0], field[2] + "1", field(field[0]).getText());
		// The all-null row survives because its keys are left out of the file and read back as
		// null.
		assertEquals("[[who, who is on, pwd], [null, null, null]]", rows());
	}

	@Test
	public void saveWithANonNumberWritesNothingAndStaysOpen() throws Exception {
		// The bytes are read before any save, so assertNothingWritten can compare the file
		// exactly.
		byte[] file = openAndEdit();
		for (String number : NUMBERS) {
			String value = field(number).getText();
			SwingUtilities.invokeAndWait(() -> field(number).setText(""));
			click("save");
			assertEquals(number, "Some value inserted are not valid, aborting saving changes", message());
			SwingUtilities.invokeAndWait(() -> {});
			assertTrue(dialog.isShowing());
			assertEquals("", field(number).getText());
			assertNothingWritten(file);
			// Restores the value so that in the next round only one field is invalid.
			SwingUtilities.invokeAndWait(() -> field(number).setText(value));
		}
	}

	@Test
	public void closeWithoutSavingChangesNothing() throws Exception {
		byte[] file = openAndEdit();
		click("close");
		SwingUtilities.invokeAndWait(() -> {});
		assertFalse(dialog.isShowing());
		assertNothingWritten(file);
	}

	@Test
	public void revertDropsUnsavedEditsOfFieldsAndTable() throws Exception {
		open();
		SwingUtilities.invokeAndWait(() -> {
			for (String[] field : FIELDS)
				field(field[0]).setText("");
			model().setValueAt("rm", 0, 0);
			model().removeRow(1);
			model().addRow(new Vector());
		});
		click("revert");
		SwingUtilities.invokeAndWait(() -> {});
		for (String[] field : FIELDS)
			assertEquals(field[0], field[2], field(field[0]).getText());
		assertEquals(SAVED_ROWS, rows());
	}

	@Test
	public void rightClickMenusAddAndDeleteRowsAndDoubleClickEdits() throws Exception {
		open();
		JTable table = dialog.commands;
		// Switches to the second tab so that the table is on screen for the robot's clicks.
		SwingUtilities.invokeAndWait(() -> ((JTabbedPane) component("jTabbedPane")).setSelectedIndex(1));
		Robot robot = new Robot();
		robot.waitForIdle();
		// Centre of the first cell, e.g. a cell rectangle at (0,0) sized 100×16 gives the point
		// (50,8).
		Rectangle row = table.getCellRect(0, 0, true);
		Point onRow = new Point((int) row.getCenterX(), (int) row.getCenterY());

		JPopupMenu menu = rightClick(robot, table, onRow);
		assertEquals("[Add new command, Delete selected command]", items(menu));
		choose(robot, menu, 0);
		assertEquals(SAVED_ROWS.replace("]]", "], [null, null, null]]"), rows());

		// With nothing selected, "Delete selected command" must leave all three rows.
		SwingUtilities.invokeAndWait(table::clearSelection);
		choose(robot, rightClick(robot, table, onRow), 1);
		assertEquals(3, table.getRowCount());

		// Row 0 is selected while its description is being edited; deleting must end the edit and
		// drop the row, leaving the "who" row first.
		SwingUtilities.invokeAndWait(() -> {
			table.setRowSelectionInterval(0, 0);
			table.editCellAt(0, 1);
			((JTextField) table.getEditorComponent()).setText("list all");
		});
		choose(robot, rightClick(robot, table, onRow), 1);
		assertFalse(table.isEditing());
		assertEquals("[[who, null, null], [null, null, null]]", rows());

		Component viewport = table.getParent();
		// 20 pixels above the viewport's bottom lies below the last row, where only the add item
		// is offered.
		menu = rightClick(robot, viewport, new Point(20, viewport.getHeight() - 20));
		assertEquals("[Add new command]", items(menu));
		choose(robot, menu, 0);
		assertEquals(3, table.getRowCount());

		// A double click on a cell starts editing that row.
		press(robot, table, onRow, InputEvent.BUTTON1_DOWN_MASK, 2);
		assertTrue(table.isEditing());
		assertEquals(0, table.getEditingRow());
	}

	/** Starts the program on the test's file and opens the configuration from its main window. */
	private void open() throws Exception {
		JTeacherFrame.main(new String[] { config.getPath() });
		teacher = (JTeacherFrame) showing(w -> w instanceof JTeacherFrame);
		SwingUtilities.invokeLater(((JButton) teacher.getContentPane().getComponent(0))::doClick);
		dialog = (JTeacherConfigurationFrame) showing(w -> w instanceof JTeacherConfigurationFrame);
	}

	/** Opens the configuration, edits a field and the table, and returns the file's content. */
	private byte[] openAndEdit() throws Exception {
		open();
		SwingUtilities.invokeAndWait(() -> {
			field("serverHost").setText("changed");
			model().removeRow(0);
		});
		return Files.readAllBytes(config.toPath());
	}

	private void assertNothingWritten(byte[] file) throws Exception {
		assertEquals("teacher.local", teacher.getProperty("vncserver"));
		assertEquals(SAVED_ROWS, commands());
		assertArrayEquals(file, Files.readAllBytes(config.toPath()));
	}

	/**
	 * Polls up to 100 times at 50 ms, so a window has about five seconds to appear before the test
	 * fails.
	 */
	private static Window showing(Predicate<Window> wanted) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows())
				if (window.isShowing() && wanted.test(window))
					return window;
			Thread.sleep(50);
		}
		throw new AssertionError("window not shown");
	}

	/** Waits for the message box, closes it and returns its message. */
	private static Object message() throws Exception {
		// A message box is recognised by a JOptionPane as its dialog's first content component.
		JDialog box = (JDialog) showing(w -> w instanceof JDialog
				&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane);
		Object message = ((JOptionPane) box.getContentPane().getComponent(0)).getMessage();
		SwingUtilities.invokeAndWait(box::dispose);
		return message;
	}

	private Object component(String name) {
		try {
			// The dialog's components are private fields, so they are read by name through
			// reflection.
			java.lang.reflect.Field field = JTeacherConfigurationFrame.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(dialog);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private JTextField field(String name) {
		return (JTextField) component(name);
	}

	/** Clicks a button of the dialog without waiting, as a message box it opens is modal. */
	private void click(String button) {
		SwingUtilities.invokeLater(((JButton) component(button))::doClick);
	}

	private DefaultTableModel model() {
		return (DefaultTableModel) dialog.commands.getModel();
	}

	/**
	 * Gives the model's rows in the same bracketed form as SAVED_ROWS, with null for empty cells.
	 */
	private String rows() {
		return model().getDataVector().toString();
	}

	/**
	 * Builds the teacher's command list in the same form as rows(), so both compare against one
	 * expected string.
	 */
	private String commands() {
		ArrayList rows = new ArrayList();
		for (Object command : teacher.getAllCommands())
			rows.add(Arrays.asList(((Command) command).getName(), ((Command) command).getDescription(),
					((Command) command).getCommand()));
		return rows.toString();
	}

	private static void press(Robot robot, Component c, Point p, int button, int count) {
		Point screen = c.getLocationOnScreen();
		robot.mouseMove(screen.x + p.x, screen.y + p.y);
		for (int i = 0; i < count; i++) {
			robot.mousePress(button);
			robot.mouseRelease(button);
		}
		// Waits for the events to be processed, so the caller can assert on the result straight
		// away.
		robot.waitForIdle();
	}

	private static JPopupMenu rightClick(Robot robot, Component c, Point p) {
		press(robot, c, p, InputEvent.BUTTON3_DOWN_MASK, 1);
		// The open popup is the first element of the current menu selection path; an empty path
		// means no menu appeared.
		MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
		assertTrue("no menu shown", path.length > 0);
		return (JPopupMenu) path[0];
	}

	private static String items(JPopupMenu menu) {
		ArrayList texts = new ArrayList();
		for (Component item : menu.getComponents())
			texts.add(((JMenuItem) item).getText());
		return texts.toString();
	}

	private static void choose(Robot robot, JPopupMenu menu, int index) {
		Component item = menu.getComponent(index);
		// Clicks 10 pixels into the item at half its height, inside the item's text.
		press(robot, item, new Point(10, item.getHeight() / 2), InputEvent.BUTTON1_DOWN_MASK, 1);
	}

}
