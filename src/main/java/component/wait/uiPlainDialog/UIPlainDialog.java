/*
 * Builds an undecorated, see-through dialog whose body comes from a list of content panels. With
 * one content, that panel alone fills the content pane. With several, each goes into its own tab
 * with an optional title panel, an optional decorative image panel, and a shared bottom bar of
 * help, apply, confirm and cancel buttons. Content must be added before setVisible(true), which
 * rebuilds the pane and centres the dialog on its owner. Button texts are re-read from the
 * selected tab's content whenever a button getter runs. Confirm and cancel pass the event to every
 * content, then store 1 or 0 in buttonFlag, which starts at -1.
 */
package component.wait.uiPlainDialog;

import com.jidesoft.swing.JideTabbedPane;
import com.sun.awt.AWTUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class UIPlainDialog extends UIDialog {

    /**
     * Root panel, created once and installed as the content pane in initialize; rebuildContentPane
     * clears and refills it on each build.
     */
    private JPanel contentPanel = null;

    /**
     * Overwritten by every getTitlePanel call, so it holds only the panel built for the last tab.
     */
    private UITitlePanel titlePanel = null;

    private UIDecorativePanel decorativePanel = null;

    /**
     * Read only by the several-content branch of rebuildContentPane; a single content never gets a
     * title or decorative panel.
     */
    private boolean isDecorativePanelShow = true;

    private boolean isTitlePanelShow = true;

    /**
     * Reset to null by rebuildSouthPanel so that getSouthPanel and getButtonPanel build fresh
     * panels around the existing buttons.
     */
    private JPanel southPanel = null;

    private JPanel buttonPanel = null;

    /**
     * Created once and kept; only its text is refreshed on later getter calls, so its listener is
     * never added twice.
     */
    private JButton confirmButton = null;

    /**
     * Read only when the button is first created, so changing it afterwards does not affect an
     * existing button; the same holds for the other button visibility flags.
     */
    private boolean isConfirmButtonVisible = true;

    private JButton cancelButton = null;

    private boolean isCancelButtonVisible = true;

    private JButton applyButton = null;

    private boolean isApplyButtonVisible = false;

    private JPanel helpPanel = null;

    private JButton helpButton = null;

    /**
     * Besides the help button's own visibility, this decides on every south bar rebuild whether
     * the help panel is added at all.
     */
    private boolean isHelpButtonVisible = false;

    /**
     * Replaced by a new pane on each several-content rebuild. Its tab index i always matches
     * contentList index i, which the button getters rely on.
     */
    private JideTabbedPane tabbedPane = null;

    /**
     * Raw list in tab order. Items are cast to UIPlainDialogPanel, JComponent and
     * UIDialogRenderInterface, so each must be all three.
     */
    private ArrayList contentList = new ArrayList();

    /**
     * -1 until a button is pressed, then 1 after confirm or 0 after cancel or window close; the
     * dialog never resets it.
     */
    private int buttonFlag = -1;

    /**
     * Each constructor passes its arguments to the matching UIDialog constructor and then runs the
     * same initialize.
     */
    public UIPlainDialog() {
        super();
        initialize();
    }

    public UIPlainDialog(Frame parent) {
        super(parent);
        initialize();
    }

    /**
     * Passes false, so a dialog built with only an owner is modeless.
     */
    public UIPlainDialog(Dialog owner)
            throws HeadlessException {
        super(owner, false);
        initialize();
    }

    public UIPlainDialog(Dialog owner, boolean modal)
            throws HeadlessException {
        super(owner, null, modal);
        initialize();

    }

    public UIPlainDialog(Dialog owner, String title)
            throws HeadlessException {
        super(owner, title, false);
        initialize();
    }

    public UIPlainDialog(Dialog owner, String title, boolean modal)
            throws HeadlessException {
        super(owner, title, modal);
        initialize();
    }

    public UIPlainDialog(Frame owner, String title, boolean modal)
            throws HeadlessException {
        super(owner, title, modal);
        initialize();
    }

    public UIPlainDialog(Dialog owner, String title, boolean modal,
            GraphicsConfiguration gc) throws HeadlessException {
        super(owner, title, modal, gc);
        initialize();
    }

    public UIPlainDialog(Frame owner, boolean modal)
            throws HeadlessException {
        super(owner, modal);
        initialize();
    }

    public UIPlainDialog(Frame owner, String title)
            throws HeadlessException {
        super(owner, title);
        initialize();
    }

    public UIPlainDialog(Window owner) {
        super(owner);
        initialize();
    }

    public UIPlainDialog(Window owner, String title) {
        super(owner, title);
        initialize();
    }

    private void initialize() {
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setResizable(true);
        // Undecorated has to be set before the dialog becomes displayable; together with the
        // non-opaque window it leaves only the painted content visible.
        this.setUndecorated(true);
        AWTUtilities.setWindowOpaque(this, false);
        // The starting size is the pixel size of the loading image; rebuildContentPane later calls
        // pack, which resizes the dialog to its content.
        ImageIcon icon = new ImageIcon(this.getClass().getResource("/component/wait/loading.gif"));
        this.setSize(icon.getIconWidth(), icon.getIconHeight());
        this.setContentPane(getContentPanel());
        // Closing from the window system goes through the cancel button, so contents get
        // cancelActionPerformed and the flag becomes 0. getCancelButton reads contentList.get(0),
        // so this path assumes at least one content.
        this.addWindowListener(new WindowAdapter(){
            @Override
            public void windowClosing(WindowEvent e) {
                super.windowClosing(e);
                getCancelButton().doClick();
            }
        } );
    }

    /**
     * Builds a new panel per call from the content at index; a null decorative image hides the
     * panel rather than leaving an empty gap.
     */
    private JPanel getDecorativePanel(int index) {
        decorativePanel = new UIDecorativePanel();
        ImageIcon imageIcon = ((UIPlainDialogPanel) contentList.get(index)).getDecorativeImage();
        if (imageIcon != null) {
            decorativePanel.setImage(imageIcon);
        } else {
            decorativePanel.setVisible(false);
        }
        return decorativePanel;
    }

    private JPanel getContentPanel() {
        if (contentPanel == null) {
            BorderLayout borderLayout = new BorderLayout();

            contentPanel = new JPanel();
            // Left non-opaque so the transparent window background shows around the content.
            contentPanel.setOpaque(false);
            contentPanel.setLayout(borderLayout);

        }
        return contentPanel;
    }

    /**
     * Right-aligned row with a 10 pixel gap, in the order apply, confirm, cancel.
     */
    public JPanel getButtonPanel() {
        if (buttonPanel == null) {
            FlowLayout flowLayout = new FlowLayout();
            flowLayout.setAlignment(FlowLayout.RIGHT);
            flowLayout.setHgap(10);
            buttonPanel = new JPanel();
            buttonPanel.setLayout(flowLayout);
            buttonPanel.add(getApplyButton(), null);
            buttonPanel.add(getConfirmButton(), null);
            buttonPanel.add(getCancelButton(), null);
        }
        return buttonPanel;
    }

    /**
     * The listener is attached only when the button is first created, but the text is refreshed on
     * every call. With several contents, the text comes from the selected tab's content; for
     * example, with three contents and tab 2 selected, it is
     * contentList.get(2).getConfirmButtonText(). With one content, index 0 is used; with none,
     * get(0) throws IndexOutOfBoundsException.
     */
    private JButton getConfirmButton() {
        if (confirmButton == null) {
            confirmButton = new JButton();
            confirmButton.setVisible(isConfirmButtonVisible());
            confirmButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    for (int i = 0; i < contentList.size(); i++) {
                        UIPlainDialogPanel uiPanel = (UIPlainDialogPanel) contentList.get(i);
                        uiPanel.confirmActionPerformed(e);
                    }
                    // Set only after every content has handled the event.
                    setButtonFlag(1);
                }
            });
        }
        if (contentList.size() > 1) {
            int selectedIndex = getTabbedPane().getSelectedIndex();
            UIPlainDialogPanel plainDialogPanel = (UIPlainDialogPanel) contentList.get(selectedIndex);
            confirmButton.setText(plainDialogPanel.getConfirmButtonText());

        } else {
            UIPlainDialogPanel plainDialogPanel = (UIPlainDialogPanel) contentList.get(0);
            confirmButton.setText(plainDialogPanel.getConfirmButtonText());
        }
        return confirmButton;
    }

    private JButton getCancelButton() {
        if (cancelButton == null) {
            cancelButton = new JButton();
            cancelButton.setVisible(isCancelButtonVisible());
            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    for (int i = 0; i < contentList.size(); i++) {
                        UIPlainDialogPanel uiPanel = (UIPlainDialogPanel) contentList.get(i);
                        uiPanel.cancelActionPerformed(e);
                    }
                    setButtonFlag(0);
                }
            });
            // WHEN_IN_FOCUSED_WINDOW makes Escape anywhere in the dialog click cancel, the same
            // path as the close box.
            cancelButton.registerKeyboardAction(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    cancelButton.doClick();
                }

            },
                    KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JButton.WHEN_IN_FOCUSED_WINDOW);
        }
        if (contentList.size() > 1) {
            int selectedIndex = getTabbedPane().getSelectedIndex();
            UIPlainDialogPanel plainDialogPanel = (UIPlainDialogPanel) contentList.get(selectedIndex);
            cancelButton.setText(plainDialogPanel.getCancelButtonText());

        } else {
            UIPlainDialogPanel plainDialogPanel = (UIPlainDialogPanel) contentList.get(0);
            cancelButton.setText(plainDialogPanel.getCancelButtonText());
        }
        return cancelButton;
    }

    private JButton getApplyButton() {
        if (applyButton == null) {
            applyButton = new JButton();
            applyButton.setVisible(isApplyButtonVisible());
            // Apply forwards to all contents but leaves buttonFlag unchanged, so the dialog stays
            // as it was.
            applyButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    for (int i = 0; i < contentList.size(); i++) {
                        UIPlainDialogPanel uiPanel = (UIPlainDialogPanel) contentList.get(i);
                        uiPanel.applyActionPerformed(e);
                    }
                }
            });
        }
        if (contentList.size() > 1) {
            int selectedIndex = getTabbedPane().getSelectedIndex();
            UIPlainDialogPanel plainDialogPanel = (UIPlainDialogPanel) contentList.get(selectedIndex);
            applyButton.setText(plainDialogPanel.getApplyButtonText());

        } else {
            UIPlainDialogPanel plainDialogPanel = (UIPlainDialogPanel) contentList.get(0);
            applyButton.setText(plainDialogPanel.getApplyButtonText());
        }
        return applyButton;
    }

    private JideTabbedPane getTabbedPane() {
        if (tabbedPane == null) {
            tabbedPane = new JideTabbedPane(JTabbedPane.TOP);
            tabbedPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
            tabbedPane.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    // highlight the selected tab, then refresh the button texts for it
                    if (tabbedPane.getTabCount() > 1) {
                        tabbedPane.setForeground(Color.BLACK);
                        for (int i = 0; i < tabbedPane.getTabCount(); i++) {
                            if (i == tabbedPane.getSelectedIndex()) {
                                tabbedPane.setForegroundAt(tabbedPane.getSelectedIndex(), Color.BLUE);
                            } else {
                                tabbedPane.setForegroundAt(i, Color.BLACK);
                            }
                        }
                    }
                    // Rebuilding the bottom bar re-runs the button getters, so their texts follow
                    // the newly selected tab's content.
                    rebuildSouthPanel();
                }
            });
        }
        return tabbedPane;
    }

    /**
     * A new panel per call, filled from the content's title, text, extra info, icon and background
     * image.
     */
    private UITitlePanel getTitlePanel(int index) {
        titlePanel = new UITitlePanel();
        titlePanel.setTitleLabelText(((UIDialogRenderInterface) contentList.get(index)).getTitlePanelTitle());
        titlePanel.setContentLabelText(((UIDialogRenderInterface) contentList.get(index)).getTitlePanelContent());
        titlePanel.setAdditionalInfoLabelText(((UIDialogRenderInterface) contentList.get(index)).getTitleAdditionalInfo());
        titlePanel.setIcon(((UIDialogRenderInterface) contentList.get(index)).getTitlePanelIcon());
        titlePanel.setBackgroundImage(((UIDialogRenderInterface) contentList.get(index)).getTitlePanelBackgroundImage());
        return titlePanel;
    }

    private JPanel getSouthPanel() {
        if (southPanel == null) {
            // A single-row grid gives every cell the same width, so when help is shown the help
            // panel and the button row split the bar evenly.
            GridLayout gridLayout = new GridLayout();
            gridLayout.setRows(1);
            southPanel = new JPanel();
            southPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
            southPanel.setLayout(gridLayout);
            if (isHelpButtonVisible) {
                southPanel.add(getHelpPanel(), null);
            }
            southPanel.add(getButtonPanel(), null);

        }
        return southPanel;
    }

    /**
     * Detaches the old bar and nulls the three panel fields so fresh panels are built. The button
     * fields are kept, so the same buttons and listeners are reused with refreshed texts.
     */
    private void rebuildSouthPanel() {
        if (southPanel != null) {
            contentPanel.remove(southPanel);
        }
        southPanel = null;
        helpPanel = null;
        buttonPanel = null;
        contentPanel.add(getSouthPanel(), BorderLayout.SOUTH);
    }

    private JPanel getHelpPanel() {
        if (helpPanel == null) {
            FlowLayout flowLayout = new FlowLayout();
            // Left-aligned, so help sits at the far left, opposite the right-aligned buttons.
            flowLayout.setAlignment(FlowLayout.LEFT);
            helpPanel = new JPanel();
            helpPanel.setLayout(flowLayout);
            helpPanel.add(getHelpButton(), null);
        }
        return helpPanel;
    }

    private JButton getHelpButton() {
        if (helpButton == null) {
            helpButton = new JButton();
            helpButton.setVisible(isHelpButtonVisible());
            helpButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    for (int i = 0; i < contentList.size(); i++) {
                        UIPlainDialogPanel uiPanel = (UIPlainDialogPanel) contentList.get(i);
                        uiPanel.helpActionPerformed(e);
                    }
                }
            });

        }
        if (contentList.size() > 1) {
            int selectedIndex = getTabbedPane().getSelectedIndex();
            UIPlainDialogPanel plainDialogPanel = (UIPlainDialogPanel) contentList.get(selectedIndex);
            helpButton.setText(plainDialogPanel.getHelpButtonText());

        } else {
            UIPlainDialogPanel plainDialogPanel = (UIPlainDialogPanel) contentList.get(0);
            helpButton.setText(plainDialogPanel.getHelpButtonText());
        }
        return helpButton;
    }

    /**
     * Appends to the end of the list, which makes it the last tab; nothing on screen changes until
     * rebuildContentPane or setVisible(true).
     */
    public void addUIPlainDialogContent(UIPlainDialogContent uiDialogContent) {
        contentList.add(uiDialogContent);
    }

    /**
     * Returns null only when the list is empty; an index out of range on a non-empty list throws
     * IndexOutOfBoundsException.
     */
    public UIPlainDialogContent getUIPlainDialogContent(int index) {
        if (contentList.size() >= 1) {
            return (UIPlainDialogContent) contentList.get(index);
        } else {
            return null;
        }
    }

    /**
     * Later items shift down by one, and so do their tab indices at the next rebuild.
     */
    public void removeUIPlainDialogContent(int index) {
        contentList.remove(index);
    }

    @Override
    public void setVisible(boolean b) {
        // Rebuilds on every show so list changes made since the last show take effect; hiding
        // skips the rebuild.
        if (b) {
            rebuildContentPane();
            centerShow(getOwner());
        }
        super.setVisible(b);
    }

    /**
     * Rebuilds at once; the flag affects layout only when there is more than one content.
     */
    public void setDecorativePanelStatus(boolean show) {
        isDecorativePanelShow = show;
        rebuildContentPane();
    }

    public void setTitlePanelStatus(boolean show) {
        isTitlePanelShow = show;
        rebuildContentPane();
    }

    /**
     * With several contents a fresh tab pane is built on each call, so calling this again does
     * not add the tabs a second time.
     */
    public void rebuildContentPane() {
        // Drops everything from the previous build: tabs, bottom bar, or the single content.
        contentPanel.removeAll();
        if (contentList.size() > 1) {
            // Clearing the field makes getTabbedPane create a fresh pane with its own listener
            // instead of reusing the old one.
            tabbedPane = null;
            contentPanel.add(getTabbedPane(), BorderLayout.CENTER);
            for (int i = 0; i < contentList.size(); i++) {
                JPanel tabPanel = new JPanel(new BorderLayout());
                JComponent component = (JComponent) contentList.get(i);
                if (isTitlePanelShow) {
                    tabPanel.add(getTitlePanel(i), BorderLayout.NORTH);
                }
                tabPanel.add(component, BorderLayout.CENTER);
                if (isDecorativePanelShow) {
                    tabPanel.add(getDecorativePanel(i), BorderLayout.WEST);
                }
                Tool.setAllSize(component);
                // Tabs are added in list order, keeping tab index equal to list index.
                getTabbedPane().add(tabPanel, ((UIDialogRenderInterface) component).getTitle());


            }
            // Only the several-content layout gets the bottom bar.
            contentPanel.add(getSouthPanel(), BorderLayout.SOUTH);
        } else if (contentList.size() == 1) {
            // With one content, there is no tab, title panel, decorative panel or button bar; the
            // component fills the centre and its title becomes the dialog title. An empty list
            // takes neither branch and leaves the panel empty.
            JComponent component = (JComponent) contentList.get(0);
            ImageIcon icon =
                    new ImageIcon(this.getClass().getResource("/component/wait/loading.gif"));
            contentPanel.setSize(icon.getIconWidth(), icon.getIconHeight());
            contentPanel.add(component, BorderLayout.CENTER);
            contentPanel.setOpaque(false);
            setTitle(((UIDialogRenderInterface) component).getTitle());
        }
        // Sizes the dialog to the preferred sizes of the layout just built.
        pack();
    }

    public boolean isCancelButtonVisible() {
        return isCancelButtonVisible;
    }

    /**
     * Has effect only if the cancel button has not been created yet.
     */
    public void setCancelButtonVisible(boolean isCancelButtonVisible) {
        this.isCancelButtonVisible = isCancelButtonVisible;
    }

    public boolean isConfirmButtonVisible() {
        return isConfirmButtonVisible;
    }

    public void setConfirmButtonVisible(boolean isConfirmButtonVisible) {
        this.isConfirmButtonVisible = isConfirmButtonVisible;
    }

    public boolean isApplyButtonVisible() {
        return isApplyButtonVisible;
    }

    public void setApplyButtonVisible(boolean isApplyButtonVisible) {
        this.isApplyButtonVisible = isApplyButtonVisible;
    }

    public boolean isHelpButtonVisible() {
        return isHelpButtonVisible;
    }

    /**
     * Besides the help button itself, this controls whether later south bar rebuilds include the
     * help panel.
     */
    public void setHelpButtonVisible(boolean isHelpButtonVisible) {
        this.isHelpButtonVisible = isHelpButtonVisible;
    }

    public void setResizable(boolean resizable) {
        super.setResizable(resizable);

    }

    /**
     * Returns -1 (no button yet), 0 (cancel or close) or 1 (confirm).
     */
    public int getButtonFlag() {
        return buttonFlag;
    }

    public void setButtonFlag(int buttonFlag) {
        this.buttonFlag = buttonFlag;
    }

    /**
     * Walks up the parent chain to the first Frame or Dialog. For example, a button inside a panel
     * inside a JDialog returns that JDialog. A null component, or a chain that ends without a
     * Frame or Dialog, ends in JOptionPane.getRootFrame(). Other windows, such as a JWindow, are
     * passed over, because only Frame and Dialog stop the walk.
     */
    public static Window getWindowForComponent(Component parentComponent)
            throws HeadlessException {
        if (parentComponent == null) {
            return JOptionPane.getRootFrame();
        }
        if (parentComponent instanceof Frame || parentComponent instanceof Dialog) {
            return (Window) parentComponent;
        }
        return getWindowForComponent(parentComponent.getParent());
    }
}
