/**
 * 退出登录
 * casperjs logout.js [--ssl-protocol=any]
 * Opens the site's logout page and drops the cookies of this run. Prints LOGOUT_SUCCESS when the
 * site shows its login page again, else LOGOUT_FAIL.
 */
var casper = require('casper').create();

casper.start('https://passport.jd.com/uc/login?ltype=logout', function () {
	phantom.clearCookies();
	this.echo(this.getTitle().indexOf('登录') >= 0 ? 'LOGOUT_SUCCESS' : 'LOGOUT_FAIL');
});

casper.run();
