/**
 * 获取订单跟踪信息
 * casperjs orderTrack.js <trackUrl ...> <cookieFile> [--ssl-protocol=any]
 * The track url may arrive split at its spaces (a pick date holds one), so every argument but the
 * last is joined back into the url. Prints the track answer (JSON).
 */
var fs = require('fs');
var casper = require('casper').create();
var args = casper.cli.raw.args;
var cookieFile = args[args.length - 1];
var url = args.slice(0, args.length - 1).join(' ');

if (fs.exists(cookieFile)) {
	phantom.cookies = JSON.parse(fs.read(cookieFile));
}

casper.start(url, function () {
	this.echo(this.getPageContent());
});

casper.run(function () {
	fs.makeTree(cookieFile.replace(/[\/\\]+[^\/\\]*$/, ''));
	fs.write(cookieFile, JSON.stringify(phantom.cookies), 'w');
	this.exit();
});
