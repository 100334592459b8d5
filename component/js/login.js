/**
 * 登录京东
 * casperjs login.js <loginName> <password> <cookieFile> [--ssl-protocol=any]
 * Reuses the session kept in the cookie file when it is still live, else posts the login form
 * (with the verification code typed for this account, if component/code/<code file> holds one;
 * that file is read and deleted). Prints exactly one line:
 *   LOGIN_SUCCESS
 *   NEED_CODE <image file> <code file> <reason>
 *       the site asks for a verification code: its image is saved as component/code/<image file>
 *       (a new name each time, as a viewer may cache images by file name), and the code typed for
 *       it goes into component/code/<code file> for the next run
 *   LOGIN_FAIL <reason>
 */
var fs = require('fs');
var casper = require('casper').create();
var loginName = String(casper.cli.raw.get(0));
var password = String(casper.cli.raw.get(1));
var cookieFile = casper.cli.raw.get(2);
var codeDir = fs.workingDirectory + '/component/code';
// an ASCII file name for the account, so the result line stays ASCII
var base = loginName.replace(/[^A-Za-z0-9_.-]/g, function (c) { return '_' + c.charCodeAt(0).toString(16); });
var codeFile = codeDir + '/' + base + '.code.txt';
var result = 'LOGIN_FAIL NO_ANSWER';

if (fs.exists(cookieFile)) {
	phantom.cookies = JSON.parse(fs.read(cookieFile));
}

casper.start('https://order.jd.com/center/list.action', function () {
	var title = this.getTitle();
	if (title !== '' && title.indexOf('登录') < 0) {
		result = 'LOGIN_SUCCESS';
		return;
	}
	var authcode = '';
	if (fs.exists(codeFile)) {
		authcode = fs.read(codeFile).trim();
		fs.remove(codeFile);
	}
	this.thenOpen('https://passport.jd.com/uc/loginService', {
		method: 'post',
		data: { loginname: loginName, nloginpwd: password, authcode: authcode }
	}, function () {
		var answer;
		try {
			answer = JSON.parse(this.getPageContent());
		} catch (e) {
			return;
		}
		if (answer.success) {
			result = 'LOGIN_SUCCESS';
			return;
		}
		result = 'LOGIN_FAIL ' + answer.reason;
		if (answer.needCode) {
			fs.makeTree(codeDir);
			var image = base + '-' + new Date().getTime() + '.png';
			this.download('https://passport.jd.com/uc/showAuthCode?loginName=' + encodeURIComponent(loginName) +
					'&r=' + Math.random(), codeDir + '/' + image);
			result = 'NEED_CODE ' + image + ' ' + base + '.code.txt ' + answer.reason;
		}
	});
});

casper.run(function () {
	fs.makeTree(cookieFile.replace(/[\/\\]+[^\/\\]*$/, ''));
	fs.write(cookieFile, JSON.stringify(phantom.cookies), 'w');
	this.echo(result);
	this.exit();
});
