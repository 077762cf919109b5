package kello.teacher.teacher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The teacher's main window. It holds the configuration read from the configuration file, a
 * properties file with the settings under their own keys and the commands under "commands" (their
 * number) and "command.N.name", "command.N.description" and "command.N.command", and opens the
 * dialog that edits it.
 */
public class JTeacherFrame extends JFrame {

	private JPanel jContentPane = null;
	private JButton configuration = null;
	private String configurationFile;
	private Properties properties = new Properties();
	private ArrayList commands = new ArrayList();

	/**
	 * @param configurationFile
	 */
	public JTeacherFrame(String configurationFile) {
		this.configurationFile = configurationFile;
		loadConfiguration();
		initialize();
	}

	/**
	 * Starts the teacher with the configuration file named by the first argument, else
	 * teacher.properties in the working directory.
	 */
	public static void main(String[] args) {
		final String configurationFile = args.length > 0 ? args[0] : "teacher.properties";
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new JTeacherFrame(configurationFile).setVisible(true);
			}
		});
	}

	private void loadConfiguration() {
		// A missing file is an empty configuration.
		if (new File(configurationFile).exists()) {
			try (FileInputStream in = new FileInputStream(configurationFile)) {
				properties.load(in);
			} catch (IOException e) {
				System.err.println("Cannot read " + configurationFile + ": " + e);
			}
		}
		// The commands are taken out of the properties, so that only the settings stay there. A
		// value left out of the file was null when saved and reads back as null.
		int count = Integer.parseInt(properties.getProperty("commands", "0"));
		for (int i = 0; i < count; i++) {
			commands.add(new Command((String) properties.remove("command." + i + ".name"),
					(String) properties.remove("command." + i + ".description"),
					(String) properties.remove("command." + i + ".command")));
		}
		properties.remove("commands");
	}

	/**
	 * Writes the properties and the command list to the configuration file. An I/O failure is
	 * reported on standard error.
	 */
	public void saveConfiguration() {
		Properties file = (Properties) properties.clone();
		file.setProperty("commands", String.valueOf(commands.size()));
		for (int i = 0; i < commands.size(); i++) {
			Command cmd = (Command) commands.get(i);
			setIfNotNull(file, "command." + i + ".name", cmd.getName());
			setIfNotNull(file, "command." + i + ".description", cmd.getDescription());
			setIfNotNull(file, "command." + i + ".command", cmd.getCommand());
		}
		try (FileOutputStream out = new FileOutputStream(configurationFile)) {
			file.store(out, "Teacher configuration");
		} catch (IOException e) {
			System.err.println("Cannot write " + configurationFile + ": " + e);
		}
	}

	private static void setIfNotNull(Properties file, String key, String value) {
		if (value != null) {
			file.setProperty(key, value);
		}
	}

	public String getProperty(String key) {
		return properties.getProperty(key);
	}

	public void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}

	/**
	 * @return the live list of Command, which the configuration dialog reads, clears and refills
	 */
	public ArrayList getAllCommands() {
		return commands;
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		this.setSize(300, 120);
		this.setContentPane(getJContentPane());
		this.setTitle("Teacher");
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.add(getConfiguration(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes configuration
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getConfiguration() {
		if (configuration == null) {
			configuration = new JButton();
			configuration.setText("Configuration...");
			configuration.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// The dialog is modal, so this returns when it is closed.
					new JTeacherConfigurationFrame(JTeacherFrame.this).setVisible(true);
				}
			});
		}
		return configuration;
	}

}
