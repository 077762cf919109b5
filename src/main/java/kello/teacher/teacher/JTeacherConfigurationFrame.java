/*
 * A modal settings dialog that shows a JTeacherFrame's configuration and lets the user edit it:
 * the VNC host, port and passwords, two multicast groups each with a port and TTL, an announcement
 * interval, a unicast port, a reconnect timeout, a finger command and a table of named commands.
 * The constructor builds every widget through lazy getters, then loadData copies the teacher's
 * property strings and Command objects into them. Save and close runs saveData, which checks the
 * eight port, TTL, interval and timeout fields as ints before it writes anything back, then
 * rebuilds the command list from the table rows and asks the teacher to save its configuration.
 * Revert reruns loadData, and Close without saving only disposes the dialog.
 */
package kello.teacher.teacher;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Every widget field starts null and is created by its get method on the first call; later calls
 * return that same instance, so the layout code, loadData and saveData all work on one component
 * per field.
 */
public class JTeacherConfigurationFrame extends JDialog {

	private JPanel jContentPane = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel = null;
	private JPanel jPanel1 = null;
	private JLabel jLabel = null;
	private JTextField serverHost = null;
	private JLabel jLabel1 = null;
	private JTextField serverPort = null;
	private JPasswordField serverPassword = null;
	private JLabel jLabel2 = null;
	private JPasswordField clientPassword = null;
	private JPanel jPanel2 = null;
	private JButton save = null;
	private JButton close = null;
	private JLabel jLabel4 = null;
	private JTextField screenGroup = null;
	private JLabel jLabel6 = null;
	private JLabel jLabel7 = null;
	private JTextField screenPort = null;
	private JTextField screenTTL = null;
	private JLabel jLabel5 = null;
	private JLabel jLabel8 = null;
	private JTextField announceGroup = null;
	private JLabel jLabel9 = null;
	private JTextField announcePort = null;
	private JLabel jLabel10 = null;
	private JTextField announceTTL = null;
	private JLabel jLabel11 = null;
	private JTextField announceInterval = null;
	private JPanel jPanel3 = null;
	private JLabel jLabel12 = null;
	private JTextField teacherPort = null;
	private JLabel jLabel13 = null;
	private JLabel jLabel14 = null;
	private JTextField clientReconnectTimeout = null;
	private JPanel jPanel4 = null;
	private JLabel jLabel16 = null;
	private JTextField fingerCommand = null;
	private JLabel jLabel17 = null;
	private JScrollPane jScrollPane = null;
	/**
	 * The only widget field not declared private; getCommands creates it, and loadData gives it a
	 * new model on every call.
	 */
	JTable commands = null;
	/**
	 * loadData reads property strings and the Command list from this object, and saveData and the
	 * Save button write them back to it.
	 */
	private JTeacherFrame teacher;
	private JButton revert = null;
	
	/**
	 * @param teacher
	 */
	public JTeacherConfigurationFrame(JTeacherFrame teacher) {
		// Assigned before anything else because loadData, called two lines below, reads every
		// value from it.
		this.teacher = teacher;
		// initialize must run before loadData. Building the Programs tab assigns jScrollPane
		// before getCommands is first called, and getCommands attaches a listener to that scroll
		// pane's viewport; calling getCommands first would dereference a null jScrollPane.
		initialize();
		loadData();
	}

	/**
	 * Copies the current values from teacher into the widgets and overwrites anything typed. It
	 * only reads from teacher, so when Revert calls it, unsaved edits are thrown away and the
	 * stored settings are left as they are.
	 */
	private void loadData(){
		getServerHost().setText(teacher.getProperty("vncserver"));
		getServerPort().setText(teacher.getProperty("vncport"));
		// The password fields are filled with setText like the plain fields; saveData reads them
		// back with getPassword.
		getServerPassword().setText(teacher.getProperty("vncpassword"));
		getScreenGroup().setText(teacher.getProperty("screen-multicast-group"));
		getScreenPort().setText(teacher.getProperty("screen-multicast-port"));
		getScreenTTL().setText(teacher.getProperty("screen-multicast-ttl"));
		getAnnounceGroup().setText(teacher.getProperty("teacher-multicast-group"));
		getAnnouncePort().setText(teacher.getProperty("teacher-multicast-port"));
		getAnnounceTTL().setText(teacher.getProperty("teacher-multicast-ttl"));
		getAnnounceInterval().setText(teacher.getProperty("teacher-multicast-interval"));
		
		getTeacherPort().setText(teacher.getProperty("teacher-port"));
		getClientReconnectTimeout().setText(teacher.getProperty("vnc-client-reconnect-timeout"));
		getClientPassword().setText(teacher.getProperty("vnc-client-password"));
		
		//Programs
		getFingerCommand().setText(teacher.getProperty("finger"));
		
		// Each call puts in a fresh model, so rows added, deleted or edited since the last load
		// are dropped, which is what Revert relies on.
		DefaultTableModel model= new DefaultTableModel();

		// Columns 0, 1 and 2 are the indices saveData reads back with elementAt, so a change to
		// this order must also be made there.
		model.addColumn("Name");
		model.addColumn("Description");
		model.addColumn("command");

		// One row per Command, in the order getAllCommands iterates; an empty list gives a table
		// with headers and no rows.
		Iterator i=teacher.getAllCommands().iterator();
		while(i.hasNext()){
			Command cmd=(Command)i.next();
			Vector row=new Vector();
			row.add(cmd.getName());
			row.add(cmd.getDescription());
			row.add(cmd.getCommand());
			model.addRow(row);
		}
		
		getCommands().setModel(model);
	}
	
	/**
	 * Writes the dialog's values back into teacher. The int checks come first and throw
	 * NumberFormatException before any setProperty call, so one bad number leaves every property
	 * and the command list unchanged; the Save handler catches it and keeps the dialog open.
	 */
	private void saveData() throws NumberFormatException{
		//Validate numbers
		Integer.parseInt(getServerPort().getText());
		Integer.parseInt(getScreenPort().getText());
		Integer.parseInt(getScreenTTL().getText());
		Integer.parseInt(getAnnouncePort().getText());
		Integer.parseInt(getAnnounceTTL().getText());
		Integer.parseInt(getAnnounceInterval().getText());
		Integer.parseInt(getTeacherPort().getText());
		Integer.parseInt(getClientReconnectTimeout().getText());

		teacher.setProperty("vncserver", getServerHost().getText());
		teacher.setProperty("vncport", getServerPort().getText());
		// getPassword returns a char array, which is turned into a String so it can be stored as a
		// property like the other values.
		teacher.setProperty("vncpassword", new String(getServerPassword()
				.getPassword()));
		teacher.setProperty("screen-multicast-group", getScreenGroup()
				.getText());
		teacher.setProperty("screen-multicast-port", getScreenPort().getText());
		teacher.setProperty("screen-multicast-ttl", getScreenTTL().getText());
		teacher.setProperty("teacher-multicast-group", getAnnounceGroup()
				.getText());
		teacher.setProperty("teacher-multicast-port", getAnnouncePort()
				.getText());
		teacher.setProperty("teacher-multicast-ttl", getAnnounceTTL().getText());
		teacher.setProperty("teacher-multicast-interval",
				getAnnounceInterval().getText());

		teacher.setProperty("teacher-port", getTeacherPort().getText());
		teacher.setProperty("vnc-client-reconnect-timeout",
				getClientReconnectTimeout().getText());
		teacher.setProperty("vnc-client-password", new String(
				getClientPassword().getPassword()));

		// Programs
		teacher.setProperty("finger", getFingerCommand().getText());

		// A cell still being edited is committed first, so that its value is in the rows read below.
		if (getCommands().isEditing())
			getCommands().getCellEditor().stopCellEditing();

		// The list from getAllCommands is cleared and then refilled in table row order, so
		// afterwards it holds exactly one Command per table row.
		ArrayList commandsArray = teacher.getAllCommands();
		commandsArray.clear();
		// getDataVector gives the model's rows as Vectors of cell values, read in place rather
		// than cell by cell through getValueAt.
		Iterator i = ((DefaultTableModel) getCommands().getModel())
				.getDataVector().iterator();
		while (i.hasNext()) {
			Vector row = (Vector) i.next();
			// A row added from the popup menu and never edited holds nulls, which the casts pass
			// on to Command as they are; edited cells hold the Strings produced by the text-field
			// editor.
			Command cmd = new Command((String) row.elementAt(0), (String) row
					.elementAt(1), (String) row.elementAt(2));
			commandsArray.add(cmd);
		}


	}
	
	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
        this.setSize(744, 589);
        // Setting the content pane builds all three tabs and every widget through the lazy
        // getters.
        this.setContentPane(getJContentPane());
        this.setTitle("Teacher Configuration");
        // Because the dialog is modal, a setVisible(true) call blocks its caller until one of the
        // buttons disposes the dialog.
        this.setModal(true);
				
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			// In the BorderLayout the tabs sit in the centre and take the extra space when the
			// dialog is resized; the button row stays along the bottom.
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJTabbedPane(), BorderLayout.CENTER);
			jContentPane.add(getJPanel2(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			// The tabs appear in this order: VNC settings, Programs, Advanced. The Advanced panel
			// also holds the multicast panel built by getJPanel1.
			jTabbedPane.addTab("VNC configurations", null, getJPanel(), null);
			jTabbedPane.addTab("Programs", null, getJPanel4(), null);
			jTabbedPane.addTab("Advanced", null, getJPanel3(), null);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		// Builds a grid. Row 0 holds the "Teacher screen:" label, the host and the port; row 2
		// holds the teacher password label and field; row 3 holds the client password label and
		// field. The password fields span columns 1 and 2, so they line up under host and port
		// together. Row 1 is empty, and GridBagLayout gives an empty row no height.
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.ipady = 2;
			gridBagConstraints3.ipadx = 2;
			gridBagConstraints3.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints3.gridx = 2;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 2;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridy = 3;
			gridBagConstraints5.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints5.ipadx = 2;
			gridBagConstraints5.ipady = 2;
			gridBagConstraints5.gridwidth = 2;
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.gridy = 3;
			jLabel2 = new JLabel();
			jLabel2.setText("Client password:");
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridy = 2;
			gridBagConstraints11.ipadx = 0;
			gridBagConstraints11.ipady = 0;
			gridBagConstraints11.weightx = 0.0D;
			gridBagConstraints11.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints11.gridwidth = 2;
			gridBagConstraints11.gridx = 1;
			jLabel1 = new JLabel();
			jLabel1.setText("Teacher password:");
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.ipady = 2;
			gridBagConstraints1.ipadx = 2;
			gridBagConstraints1.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			jLabel = new JLabel();
			jLabel.setText("Teacher screen: ");
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			// The add order differs from the order the constraints are declared in; the gridx and
			// gridy values alone decide each cell here.
			jPanel.add(jLabel, gridBagConstraints);
			jPanel.add(getServerHost(), gridBagConstraints1);
			jPanel.add(jLabel1, gridBagConstraints2);
			jPanel.add(getServerPort(), gridBagConstraints3);
			jPanel.add(getServerPassword(), gridBagConstraints11);
			jPanel.add(jLabel2, gridBagConstraints21);
			jPanel.add(getClientPassword(), gridBagConstraints5);
		}
		return jPanel;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		// Lays out two blocks on a six-column grid. Rows 0 and 2 hold descriptions that span five
		// columns and are anchored west. Rows 1 and 3 hold Group, Port and TTL label and field
		// pairs, the screen address on row 1 and the announcement address on row 3. Each field has
		// weightx 1.0, so the three fields on a row share any extra width.
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 0;
			gridBagConstraints20.gridwidth = 5;
			gridBagConstraints20.anchor = GridBagConstraints.WEST;
			gridBagConstraints20.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints20.gridy = 2;
			jLabel11 = new JLabel();
			jLabel11.setText("Configure here the multicast address where the teacher will announce itself");
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints19.gridy = 3;
			gridBagConstraints19.weightx = 1.0;
			gridBagConstraints19.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints19.gridx = 5;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.gridx = 4;
			gridBagConstraints18.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints18.gridy = 3;
			jLabel10 = new JLabel();
			jLabel10.setText("TTL");
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints17.gridy = 3;
			gridBagConstraints17.weightx = 1.0;
			gridBagConstraints17.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints17.gridx = 3;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.gridx = 2;
			gridBagConstraints16.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints16.gridy = 3;
			jLabel9 = new JLabel();
			jLabel9.setText("Port");
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints15.gridy = 3;
			gridBagConstraints15.weightx = 1.0;
			gridBagConstraints15.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints15.gridx = 1;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints14.gridy = 3;
			jLabel8 = new JLabel();
			jLabel8.setText("Group:");
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.gridwidth = 5;
			gridBagConstraints13.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints13.anchor = GridBagConstraints.WEST;
			gridBagConstraints13.gridy = 0;
			jLabel5 = new JLabel();
			jLabel5.setText("Configure here the multicast address where the screen of the teacher will be sent");
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints12.gridy = 1;
			gridBagConstraints12.weightx = 1.0;
			gridBagConstraints12.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints12.gridx = 5;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.weightx = 1.0;
			gridBagConstraints8.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints8.gridx = 3;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 4;
			gridBagConstraints10.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints10.gridy = 1;
			jLabel7 = new JLabel();
			jLabel7.setText("TTL");
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 2;
			gridBagConstraints9.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints9.gridy = 1;
			jLabel6 = new JLabel();
			jLabel6.setText("Port");
			// No gridx is set, so it stays RELATIVE and GridBagLayout places the screen group
			// field right after the component added just before it, jLabel4 at column 0, which
			// puts it in column 1.
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints7.gridy = 1;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints7.gridwidth = 1;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints4.gridy = 1;
			jLabel4 = new JLabel();
			jLabel4.setText("Group:");
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			// jLabel4 must be added immediately before getScreenGroup, because the group field's
			// relative column is worked out from the previously added component.
			jPanel1.add(jLabel4, gridBagConstraints4);
			jPanel1.add(getScreenGroup(), gridBagConstraints7);
			jPanel1.add(jLabel6, gridBagConstraints9);
			jPanel1.add(jLabel7, gridBagConstraints10);
			jPanel1.add(getScreenPort(), gridBagConstraints8);
			jPanel1.add(getScreenTTL(), gridBagConstraints12);
			jPanel1.add(jLabel5, gridBagConstraints13);
			jPanel1.add(jLabel8, gridBagConstraints14);
			jPanel1.add(getAnnounceGroup(), gridBagConstraints15);
			jPanel1.add(jLabel9, gridBagConstraints16);
			jPanel1.add(getAnnouncePort(), gridBagConstraints17);
			jPanel1.add(jLabel10, gridBagConstraints18);
			jPanel1.add(getAnnounceTTL(), gridBagConstraints19);
			jPanel1.add(jLabel11, gridBagConstraints20);
		}
		return jPanel1;
	}

	/**
	 * This method initializes serverHost	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getServerHost() {
		if (serverHost == null) {
			serverHost = new JTextField();
			// Fifteen columns set only the preferred width; the field still accepts longer text.
			serverHost.setColumns(15);
		}
		return serverHost;
	}

	/**
	 * This method initializes serverPort	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getServerPort() {
		if (serverPort == null) {
			serverPort = new JTextField();
			serverPort.setColumns(5);
		}
		return serverPort;
	}

	/**
	 * This method initializes serverPassword	
	 * 	
	 * @return javax.swing.JPasswordField	
	 */
	private JPasswordField getServerPassword() {
		if (serverPassword == null) {
			serverPassword = new JPasswordField();
			serverPassword.setColumns(20);
		}
		return serverPassword;
	}

	/**
	 * This method initializes clientPassword	
	 * 	
	 * @return javax.swing.JPasswordField	
	 */
	private JPasswordField getClientPassword() {
		if (clientPassword == null) {
			clientPassword = new JPasswordField();
			clientPassword.setColumns(20);
		}
		return clientPassword;
	}

	/**
	 * This method initializes jPanel2	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			// The panel's default FlowLayout centres the three buttons in the order they are
			// added: save, close, revert.
			jPanel2 = new JPanel();
			jPanel2.add(getSave(), null);
			jPanel2.add(getClose(), null);
			jPanel2.add(getRevert(), null);
		}
		return jPanel2;
	}

	/**
	 * This method initializes save	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getSave() {
		if (save == null) {
			save = new JButton();
			save.setText("Save and close");
			save.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {   
					// saveData runs first. If it throws, saveConfiguration, the notice and dispose
					// are all skipped, and the dialog stays open with the typed values still in
					// place.
					try {
						saveData();
						// Reached only after every property and the command list have been
						// updated, so the saved configuration includes this dialog's values.
						teacher.saveConfiguration();
						JOptionPane.showMessageDialog(JTeacherConfigurationFrame.this, "Changes will take effect at next restart");
						JTeacherConfigurationFrame.this.dispose();
					} catch (NumberFormatException ex) {
						JOptionPane.showMessageDialog(JTeacherConfigurationFrame.this, "Some value inserted are not valid, aborting saving changes", "Error", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return save;
	}

	/**
	 * This method initializes close	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getClose() {
		if (close == null) {
			close = new JButton();
			close.setText("Close without saving");
			close.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// Disposing drops the typed values; teacher still holds what it had, since
					// only saveData writes to it.
					JTeacherConfigurationFrame.this.dispose();
				}
			});
		}
		return close;
	}

	/**
	 * This method initializes screenGroup	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getScreenGroup() {
		if (screenGroup == null) {
			// No column count is set, so its width comes from the HORIZONTAL fill and weightx in
			// getJPanel1.
			screenGroup = new JTextField();
		}
		return screenGroup;
	}

	/**
	 * This method initializes screenPort	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getScreenPort() {
		if (screenPort == null) {
			screenPort = new JTextField();
			screenPort.setColumns(5);
		}
		return screenPort;
	}

	/**
	 * This method initializes screenTTL	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getScreenTTL() {
		if (screenTTL == null) {
			screenTTL = new JTextField();
			screenTTL.setColumns(5);
		}
		return screenTTL;
	}

	/**
	 * This method initializes announceGroup	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getAnnounceGroup() {
		if (announceGroup == null) {
			announceGroup = new JTextField();
		}
		return announceGroup;
	}

	/**
	 * This method initializes announcePort	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getAnnouncePort() {
		if (announcePort == null) {
			announcePort = new JTextField();
			announcePort.setColumns(5);
		}
		return announcePort;
	}

	/**
	 * This method initializes announceTTL	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getAnnounceTTL() {
		if (announceTTL == null) {
			announceTTL = new JTextField();
			announceTTL.setColumns(5);
		}
		return announceTTL;
	}

	/**
	 * This method initializes announceInterval	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getAnnounceInterval() {
		if (announceInterval == null) {
			// No column count is set; its width comes from the HORIZONTAL fill and weightx in
			// getJPanel3.
			announceInterval = new JTextField();
		}
		return announceInterval;
	}

	/**
	 * This method initializes jPanel3	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel3() {
		// The multicast panel takes row 0 across both columns. Below it, each label sits in column
		// 0 beside its field in column 1: the announcement interval on row 1, the unicast port on
		// row 2 and the reconnect time on row 3. The add order differs from this row order, and
		// the gridx and gridy values decide the placement.
		if (jPanel3 == null) {
			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints28.gridy = 3;
			gridBagConstraints28.weightx = 1.0;
			gridBagConstraints28.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints28.gridx = 1;
			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			gridBagConstraints27.gridx = 0;
			gridBagConstraints27.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints27.gridy = 3;
			jLabel14 = new JLabel();
			jLabel14.setText("VNC client reconnect time");
			jLabel14.setToolTipText("");
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints23.gridy = 1;
			gridBagConstraints23.weightx = 1.0;
			gridBagConstraints23.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints23.gridx = 1;
			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			gridBagConstraints25.gridx = 0;
			gridBagConstraints25.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints25.gridy = 2;
			GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
			gridBagConstraints24.gridx = 0;
			gridBagConstraints24.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints24.gridy = 1;
			jLabel13 = new JLabel();
			jLabel13.setText("Teacher Unicast port");
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints22.gridx = 1;
			gridBagConstraints22.gridy = 2;
			gridBagConstraints22.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints22.weightx = 1.0D;
			jLabel12 = new JLabel();
			jLabel12.setText("Teacher Announcement interval");
			GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
			gridBagConstraints26.gridy = 0;
			gridBagConstraints26.gridwidth = 2;
			gridBagConstraints26.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints26.gridx = 0;
			jPanel3 = new JPanel();
			jPanel3.setLayout(new GridBagLayout());
			jPanel3.add(getJPanel1(), gridBagConstraints26);
			jPanel3.add(jLabel12, gridBagConstraints24);
			jPanel3.add(getTeacherPort(), gridBagConstraints22);
			jPanel3.add(jLabel13, gridBagConstraints25);
			jPanel3.add(getAnnounceInterval(), gridBagConstraints23);
			jPanel3.add(jLabel14, gridBagConstraints27);
			jPanel3.add(getClientReconnectTimeout(), gridBagConstraints28);
		}
		return jPanel3;
	}

	/**
	 * This method initializes teacherPort	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTeacherPort() {
		if (teacherPort == null) {
			teacherPort = new JTextField();
		}
		return teacherPort;
	}

	/**
	 * This method initializes clientReconnectTimeout	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getClientReconnectTimeout() {
		if (clientReconnectTimeout == null) {
			clientReconnectTimeout = new JTextField();
		}
		return clientReconnectTimeout;
	}

	/**
	 * This method initializes jPanel4	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel4() {
		// The finger command label and field sit on row 1. The Commands label sits on row 3,
		// anchored NORTHWEST so it stays level with the top of the table. The table's scroll pane
		// fills both ways with weighty 1.0, so it takes all the spare height of the tab.
		if (jPanel4 == null) {
			GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
			gridBagConstraints35.fill = GridBagConstraints.BOTH;
			gridBagConstraints35.gridy = 3;
			gridBagConstraints35.weightx = 1.0;
			gridBagConstraints35.weighty = 1.0;
			gridBagConstraints35.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints35.gridx = 1;
			GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
			gridBagConstraints34.gridx = 0;
			gridBagConstraints34.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints34.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints34.gridy = 3;
			jLabel17 = new JLabel();
			jLabel17.setText("Commands:");
			GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
			gridBagConstraints33.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints33.gridy = 1;
			gridBagConstraints33.weightx = 1.0;
			gridBagConstraints33.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints33.gridx = 1;
			GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
			gridBagConstraints32.gridx = 0;
			gridBagConstraints32.insets = new Insets(12, 12, 12, 12);
			gridBagConstraints32.anchor = GridBagConstraints.WEST;
			gridBagConstraints32.gridy = 1;
			jLabel16 = new JLabel();
			jLabel16.setText("Finger command:");
			jPanel4 = new JPanel();
			jPanel4.setLayout(new GridBagLayout());

			jPanel4.add(jLabel16, gridBagConstraints32);
			jPanel4.add(getFingerCommand(), gridBagConstraints33);
			jPanel4.add(jLabel17, gridBagConstraints34);
			jPanel4.add(getJScrollPane(), gridBagConstraints35);
		}
		return jPanel4;
	}

	/**
	 * This method initializes fingerCommand	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getFingerCommand() {
		if (fingerCommand == null) {
			fingerCommand = new JTextField();
		}
		return fingerCommand;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			// jScrollPane is assigned before getCommands is called, because getCommands attaches
			// its second mouse listener to this scroll pane's viewport.
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getCommands());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes commands	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getCommands() {
		// Creates the commands table with two right-click menus. A click on the table opens a menu
		// with add and delete; a click on the viewport area outside the table opens a menu with
		// add only. All three menu items share one listener.
		if (commands == null) {
			commands = new JTable();
			commands.setCellEditor(new DefaultCellEditor(new JTextField()));
			final JPopupMenu popupMenu=new JPopupMenu();
			final JPopupMenu popupMenu2=new JPopupMenu();
			final JMenuItem addRow=new JMenuItem("Add new command");
			final JMenuItem addRow2=new JMenuItem("Add new command");
			final JMenuItem deleteRow=new JMenuItem("Delete selected command");
			// The shared listener tells the items apart by comparing e.getSource with each one; a
			// new item needs its own branch here, or its clicks do nothing.
			final ActionListener menuActions = new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// Both add items append a row at the end. DefaultTableModel pads the empty
					// Vector out to the three columns with null cells.
					if(e.getSource().equals(addRow) || e.getSource().equals(addRow2)){
						((DefaultTableModel)commands.getModel()).addRow(new Vector());
					} else if(e.getSource().equals(deleteRow)){
						// A cell still being edited is committed first, so that its value stays in its own row.
						if(commands.isEditing())
							commands.getCellEditor().stopCellEditing();
						// getSelectedRow returns -1 when no row is selected, so delete with no
						// selection does nothing; when several rows are selected, only the lowest
						// index is removed.
						if(commands.getSelectedRow()!=-1)
							((DefaultTableModel)commands.getModel()).removeRow(commands.getSelectedRow());			
					}				
				}
			};
			addRow.addActionListener(menuActions);
			addRow2.addActionListener(menuActions);
			deleteRow.addActionListener(menuActions);
			popupMenu.add(addRow);
			popupMenu.add(deleteRow);
			popupMenu2.add(addRow2);
			MouseListener mouseListener=new MouseAdapter(){
				public void mousePressed(MouseEvent e) {
					// isRightMouseButton tests the button pressed, so the menu opens on right
					// click only.
					if (SwingUtilities.isRightMouseButton(e)){
						// The event coordinates are relative to the table, the component the event
						// came from, so the menu opens at the pointer.
						popupMenu.show(commands,e.getX(),e.getY());
					}
				}
			};
			commands.addMouseListener(mouseListener);
			MouseListener mouseListener2=new MouseAdapter(){
				public void mousePressed(MouseEvent e) {
					if (SwingUtilities.isRightMouseButton(e)){
						// Clicks on the viewport land outside every row, so this menu offers only
						// add.
						popupMenu2.show(jScrollPane.getViewport(),e.getX(),e.getY());
					}
				}
			};
			// jScrollPane must already exist at this point; getJScrollPane assigns it before
			// calling this getter.
			jScrollPane.getViewport().addMouseListener(mouseListener2);
		}
		return commands;
	}

	/**
	 * This method initializes revert	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getRevert() {
		if (revert == null) {
			revert = new JButton();
			revert.setText("Revert to old values");
			revert.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					// Reloads every widget and rebuilds the table model from teacher, dropping
					// unsaved edits; nothing is written back.
					loadData();
				}
			});
		}
		return revert;
	}

}
