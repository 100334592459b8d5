/*
 * Shows a waiting label while a background thread, started by the constructor, downloads the
 * interface list and rewrites the local interface table. It then stores the server version locally
 * and closes the main frame's dialog. Because the network and database work runs off the event
 * thread, the modal dialog stays responsive during the sync.
 */
package com.dranoro.logic.main;

import com.dranoro.entity.JDTInterface;
import com.dranoro.entity.JDTVersion;
import com.dranoro.logic.login.LoginRepository;
import com.dranoro.service.DBService;
import com.dranoro.util.GlobalUtils;
import com.dranoro.util.JDTInterfaceUtils;

import component.panel.TransparentPanel;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class SyncVersionPanel extends TransparentPanel {
	private static final long serialVersionUID = 1L;
	private JLabel waitLabel;
	
	
	public SyncVersionPanel(JDTVersion version){
		this.setLayout(new BorderLayout());
		this.add(getWaitLabel(),BorderLayout.CENTER);
		
		Thread thread=new Thread(){  
            public void run(){  
            	syncVersion(version);
            }  
        };  
        thread.start();
	}
	
	public JLabel getWaitLabel() {
		if(waitLabel==null){
			waitLabel = new JLabel("正在更新数据,请稍等...");
		}
		return waitLabel;
	}
	
	public void syncVersion(JDTVersion version) {
		List<JDTInterface> interUrlList = JDTInterfaceUtils.httpGetInterfaceUrl(GlobalUtils.login_user.getAccess_token());
		// A null or empty response leaves the local table untouched; the dialog is closed either way.
		if(interUrlList!=null && interUrlList.size()>0){
			// Rows are deleted first, so after the loop the table holds only the downloaded
			// entries.
			String deleteSql = "delete from U_JD_INTERFACE";
			DBService.execute(deleteSql);
			String insertSql = "";
			for(JDTInterface inter:interUrlList){
				insertSql = "insert into U_JD_INTERFACE values('"+escape(inter.getType())+"','"+escape(inter.getName())+"','"+escape(inter.getUrl())+"')";
				DBService.execute(insertSql);
			}
			// Runs only after the inserts, so the stored version changes only when a list was
			// actually received.
			String versionSql = "update U_JD_VERSION set version="+version.getVersion();
			DBService.execute(versionSql);
		}
		ProjectFrame frame = LoginRepository.getMainFrame();
		if(frame!=null){
			// closed on the event thread, after the modal dialog has been shown
			SwingUtilities.invokeLater(frame::hideDialog);
		}
		
	}
	
	// 转义SQL字符串中的单引号
	private static String escape(Object value){
		// Doubles each single quote, so a'b becomes a''b inside the SQL literal. A null value
		// becomes the text null through String.valueOf.
		return String.valueOf(value).replace("'", "''");
	}
	
}
